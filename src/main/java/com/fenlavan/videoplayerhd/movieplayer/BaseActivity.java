/*
 * Requires each subclass to decide how a content page is placed into its own layout.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.support.v7.app.AppCompatActivity;

import unnamed.ContentFragment;

/** Base of the screens that show a content page. */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void showContentFragment(ContentFragment fragment);
}
