/*
 * Each page supplies loadTracks, and the base class creates the list view and rebuilds its adapter
 * through refresh on every onResume and after a favourite toggle. Loaders go through query, which
 * asks the media provider for two columns and keeps one entry per id. The last-watched and
 * favourite lists are kept in preferences as media ids joined by commas; ids reads them, putIds
 * writes them, and listed turns them back into Track entries. Subclasses may replace the click
 * handlers, as the folder page does.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fenlavan.videoplayerhd.movieplayer.PrefKeys;
import com.fenlavan.videoplayerhd.movieplayer.PrefsHelper;
import com.fenlavan.videoplayerhd.movieplayer.Track;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the content pages: a list of entries from the device's videos that each page loads its
 * own way. Tapping a video plays it and records it as last watched; a long press adds it to the
 * favourites or removes it.
 */
public abstract class ContentFragment extends Fragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    protected ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume lets changes made elsewhere, such as a video just watched, show when
        // the page comes back.
        refresh();
    }

    protected abstract List<Track> loadTracks();

    protected void refresh() {
        // Builds a fresh adapter each time; loadTracks runs synchronously on the calling thread.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, loadTracks()));
    }

    // One entry for each value of idColumn among the videos that match the selection, by name.
    protected List<Track> query(String idColumn, String nameColumn, String selection, String[] selectionArgs) {
        // LinkedHashMap keeps the cursor's name order, while a repeated id overwrites its earlier
        // entry in place: a folder query returning Camera, Camera, Downloads yields two entries.
        Map<Long, Track> tracks = new LinkedHashMap<>();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{idColumn, nameColumn}, selection, selectionArgs, nameColumn);
        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                tracks.put(cursor.getLong(0), new Track(cursor.getLong(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return new ArrayList<>(tracks.values());
    }

    protected List<Track> videos(String selection, String[] selectionArgs) {
        return query(MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, selection, selectionArgs);
    }

    // The videos whose ids the preference lists, in its order.
    protected List<Track> listed(String key) {
        // Every video is loaded and indexed by its id as text, so stored ids match without
        // parsing, and ids of videos that are gone are skipped.
        Map<String, Track> videos = new HashMap<>();
        for (Track track : videos(null, null)) {
            videos.put(String.valueOf(track.getId()), track);
        }
        List<Track> tracks = new ArrayList<>();
        for (String id : ids(key)) {
            if (videos.containsKey(id)) {
                tracks.add(videos.get(id));
            }
        }
        return tracks;
    }

    private List<String> ids(String key) {
        // A missing key reads as empty text, which splits into no ids. Arrays.asList gives a
        // fixed-size list, so it is copied into an ArrayList that callers can add to and remove
        // from.
        return new ArrayList<>(Arrays.asList(TextUtils.split(PrefsHelper.getString(getActivity(), key, ""), ",")));
    }

    private void putIds(String key, List<String> ids) {
        PrefsHelper.putString(getActivity(), key, TextUtils.join(",", ids));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Track track = (Track) parent.getItemAtPosition(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Plays through whichever app handles the media URI with the id appended; for id 2 the URI
        // ends in /2.
        intent.setDataAndType(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, track.getId()), "video/*");
        startActivity(intent);
        List<String> watched = ids(PrefKeys.PREF_LAST_WATCHED);
        // Removing and then inserting at 0 moves a rewatched id to the front instead of storing it
        // twice: opening 1 and then 3 stores "3,1".
        watched.remove(String.valueOf(track.getId()));
        watched.add(0, String.valueOf(track.getId()));
        putIds(PrefKeys.PREF_LAST_WATCHED, watched);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String trackId = String.valueOf(((Track) parent.getItemAtPosition(position)).getId());
        List<String> favorites = ids(PrefKeys.PREF_FAVORITES);
        // remove returns true when the id was present, so added is true only for a new favourite,
        // which goes to the end of the list.
        boolean added = !favorites.remove(trackId);
        if (added) {
            favorites.add(trackId);
        }
        putIds(PrefKeys.PREF_FAVORITES, favorites);
        Toast.makeText(getActivity(), added ? "Added to Favorite" : "Removed from Favorite", Toast.LENGTH_SHORT).show();
        // Reloads so that the favourite page drops a removed entry at once; returning true
        // consumes the long press.
        refresh();
        return true;
    }
}
