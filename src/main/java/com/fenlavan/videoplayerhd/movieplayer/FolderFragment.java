/*
 * Lists folders instead of videos by projecting bucket id and bucket name. It replaces both click
 * handlers of the base class: a tap opens SaxyCatMain for the folder, and a long press does
 * nothing.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import unnamed.ContentFragment;

/** The folders that hold videos; a tapped one opens with its videos. */
public class FolderFragment extends ContentFragment {

    @Override
    protected List<Track> loadTracks() {
        // The base query keeps one entry per bucket id, so a folder holding many videos appears
        // once.
        return query(MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, null, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SaxyCatMain.class);
        // Track is Parcelable, so the folder's bucket id and name travel inside the extra.
        intent.putExtra("EXTRA_TRACK", (Track) parent.getItemAtPosition(position));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
