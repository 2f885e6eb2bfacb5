/*
 * Shows the screen for a single track. The Track comes from the launching intent under
 * EXTRA_TRACK, its name fills the title, and a TrackFragment for its id is loaded into the main
 * container. Tapping the title image closes the screen.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ContentFragment;

public class SaxyCatMain extends BaseActivity
        implements View.OnClickListener {

    private TextView titleView;
    private Track track;

    private ImageView titleImage;

    private Intent intent;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.saxyuinwscreen);

        intent = getIntent();
        // The launching intent must carry this extra, because track is used below without a null
        // check.
        track = intent.getParcelableExtra("EXTRA_TRACK");

        titleView = findViewById(R.id.title);
        titleImage = findViewById(R.id.titleImage);
        titleImage.setOnClickListener(this);

        titleView.setText(track.getName());

        ContentFragment trackFragment = TrackFragment.newInstance(track.getId());
        showContentFragment(trackFragment);
    }

    @Override
    protected void showContentFragment(ContentFragment fragment) {
        if (fragment != null) {
            // A null fragment is skipped, so whatever is already in R.id.main stays in place.
            getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleImage : {
                finish();
                break;
            }
        }
    }
}
