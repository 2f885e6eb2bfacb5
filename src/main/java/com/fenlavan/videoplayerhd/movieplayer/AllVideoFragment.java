/*
 * Lists every video on the device by title, using a query with no selection and no arguments.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import java.util.List;

import unnamed.ContentFragment;

/** Every video on the device. */
public class AllVideoFragment extends ContentFragment {

    @Override
    protected List<Track> loadTracks() {
        return videos(null, null);
    }
}
