/*
 * Implemented by the activity that hosts the drawer, which receives the position of the tapped
 * row.
 */
package com.fenlavan.videoplayerhd.movieplayer;

public interface NavigationDrawerCallbacks {

    void onNavigationDrawerItemSelected(int position);
}
