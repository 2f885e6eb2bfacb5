/*
 * Lists the videos from the last-watched id list, most recent first, and drops ids that are no
 * longer on the device.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import java.util.List;

import unnamed.ContentFragment;

/** The videos opened, the latest first. */
public class LastWatchedFragment extends ContentFragment {

    @Override
    protected List<Track> loadTracks() {
        return listed(PrefKeys.PREF_LAST_WATCHED);
    }
}
