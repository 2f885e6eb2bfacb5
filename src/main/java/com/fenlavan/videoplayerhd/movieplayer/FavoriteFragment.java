/*
 * Lists the videos whose ids are stored under the favourites key, in the order they were added.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import java.util.List;

import unnamed.ContentFragment;

/** The favourite videos. */
public class FavoriteFragment extends ContentFragment {

    @Override
    protected List<Track> loadTracks() {
        return listed(PrefKeys.PREF_FAVORITES);
    }
}
