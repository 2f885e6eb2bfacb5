/*
 * Built through newInstance, which stores the folder's bucket id in the arguments, and lists that
 * folder's videos.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.os.Bundle;
import android.provider.MediaStore;

import java.util.List;

import unnamed.ContentFragment;

/** The videos of one folder. */
public class TrackFragment extends ContentFragment {

    public static TrackFragment newInstance(long folderId) {
        Bundle args = new Bundle();
        args.putLong("folderId", folderId);
        TrackFragment fragment = new TrackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<Track> loadTracks() {
        // Depends on the arguments that newInstance sets; the bucket id is passed as text for the
        // BUCKET_ID match.
        return videos(MediaStore.Video.Media.BUCKET_ID + "=?",
                new String[]{String.valueOf(getArguments().getLong("folderId"))});
    }
}
