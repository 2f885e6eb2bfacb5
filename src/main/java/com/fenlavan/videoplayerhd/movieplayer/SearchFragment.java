/*
 * Puts a text field above the base class's list and reloads the list after every edit, matching
 * titles with a LIKE pattern built from the field's text.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentFragment;

/** The videos whose title contains the text typed; none for an empty text. */
public class SearchFragment extends ContentFragment implements TextWatcher {

    private EditText searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        searchText = new EditText(getActivity());
        searchText.setHint("Search");
        searchText.addTextChangedListener(this);
        layout.addView(searchText);
        // The base class creates and stores the list, so refresh can use it; in this column the
        // list sits at index 1, below the field.
        layout.addView(super.onCreateView(inflater, container, savedInstanceState));
        return layout;
    }

    @Override
    protected List<Track> loadTracks() {
        String text = searchText.getText().toString();
        // An empty field gives an empty list rather than every video, so the first refresh on
        // resume shows nothing.
        if (text.isEmpty()) {
            return new ArrayList<>();
        }
        // The text is passed as an argument, not written into the SQL: for "irth" the pattern is
        // %irth%, which matches Birthday.
        return videos(MediaStore.Video.Media.TITLE + " LIKE ?", new String[]{"%" + text + "%"});
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including clearing the field, which empties the list.
        refresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
