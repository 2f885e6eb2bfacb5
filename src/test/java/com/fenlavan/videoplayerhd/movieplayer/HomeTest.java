/*
 * Drives the home screen under Robolectric against a fake media provider, covering the drawer, the
 * content pages, the folder screen and settings. A content provider registered under the media
 * authority answers the MediaStore video queries from an in-memory SQLite table of three videos,
 * so the titles, ids and folders are known in advance. Helpers find the current page in the
 * container, read the row texts of its list, and tap or long-press rows. setUp gives each test a
 * fresh provider and home activity, and tearDown closes the table.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home: the drawer and its pages, with ads on too, the folder screen and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The device's videos: a media provider over an in-memory table of three videos in two folders. */
    public static class Videos extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path creates an in-memory database that disappears when it is closed.
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore constants that the pages project, so the
            // pages' queries run unchanged against this table.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, bucket_id INTEGER, bucket_display_name TEXT)");
            // Two videos share bucket 10, so the folder page has to merge them into one Camera
            // row.
            db.execSQL("INSERT INTO video VALUES (1, 'Beach Day', 10, 'Camera'), (2, 'Birthday', 10, 'Camera'),"
                    + " (3, 'Lecture', 20, 'Downloads')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Passes projection, selection and sort order straight to SQLite and ignores the URI,
            // so every media URI reads this one table.
            return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Videos videos;
    private SaxyHomeMain home;

    @Before
    public void setUp() {
        // Registering under the media authority routes the external video URI to this provider;
        // setup then takes the home activity through create, start and resume.
        videos = Robolectric.setupContentProvider(Videos.class, "media");
        home = Robolectric.buildActivity(SaxyHomeMain.class).setup().get();
    }

    @After
    public void tearDown() {
        // Releases the in-memory database that this test's provider opened.
        videos.db.close();
    }

    private void choose(int position) {
        // Clicks the drawer row, then idles the main looper so the page transaction commits before
        // the caller inspects the container.
        shadowOf((ListView) home.findViewById(R.id.fragment_drawer)).performItemClick(position);
        shadowOf(getMainLooper()).idle();
    }

    private static Fragment page(AppCompatActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static ListView list(Fragment page) {
        View view = page.getView();
        // Most pages are a bare ListView; the search page puts its list in a column after the text
        // field, at index 1.
        return (ListView) (view instanceof ListView ? view : ((ViewGroup) view).getChildAt(1));
    }

    private static List<String> titles(Fragment page) {
        List<String> titles = new ArrayList<>();
        ListView list = list(page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row's text is its item's toString, which is the Track name.
            titles.add(list.getAdapter().getItem(i).toString());
        }
        return titles;
    }

    private List<String> titles() {
        return titles(page(home, R.id.container));
    }

    private void tap(int position) {
        shadowOf(list(page(home, R.id.container))).performItemClick(position);
    }

    private void longPress(int position) {
        ListView list = list(page(home, R.id.container));
        // Calls the listener directly with a null view and id 0, because the pages use only the
        // position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    private void assertEachPageOpensWithItsTitle() {
        List<String> titles = Arrays.asList("All Video", "Folder", "Last Watched", "Favorite", "Search");
        List<Class<?>> pages = Arrays.asList(AllVideoFragment.class, FolderFragment.class, LastWatchedFragment.class,
                FavoriteFragment.class, SearchFragment.class);
        // Positions 0 to 4 swap the page in the container and set the toolbar title; position 5
        // starts the settings screen instead.
        for (int i = 0; i < 5; i++) {
            choose(i);
            assertEquals(titles.get(i), ((Toolbar) home.findViewById(R.id.toolbar_actionbar)).getTitle());
            assertTrue(pages.get(i).isInstance(page(home, R.id.container)));
        }
        choose(5);
        assertEquals(SaxySettingMainC.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerListsTheSixPagesAndEachOpensWithItsTitle() {
        ListAdapter entries = ((ListView) home.findViewById(R.id.fragment_drawer)).getAdapter();
        List<String> names = Arrays.asList("All Video", "Folder", "Last Watched", "Favorite", "Search", "Settings");
        // Exactly six rows, in the order the drawer's array lists them.
        assertEquals(6, entries.getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(names.get(i), entries.getItem(i));
        }
        assertEachPageOpensWithItsTitle();
    }

    @Test
    public void withAdsOnTheFailedBannerAreaHidesAndEachPageStillOpens() {
        // Turns ads on in preferences, then builds a new home screen so that the switch is read
        // during setup.
        PrefsHelper.putString(home, "ADS_ON", "1");
        home = Robolectric.buildActivity(SaxyHomeMain.class).setup().get();
        // Lets queued main-thread work finish before the banner area's visibility is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.adViewRel).getVisibility());
        assertEachPageOpensWithItsTitle();
    }

    @Test
    public void backWithDrawerOpenOnlyClosesIt_backAgainLeavesForTheSplash() {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // Opens without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        for (int frame = 0; frame < 60; frame++) { // the closing slide, frame by frame as drawing runs it
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer and starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // The second back press finishes the home screen and starts the splash screen.
        assertEquals(SaxySplashMainC.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allVideoListsEveryVideo_tapPlaysIt_longPressTogglesFavorite() {
        // Sorted by title, these are ids 1, 2 and 3.
        assertEquals(Arrays.asList("Beach Day", "Birthday", "Lecture"), titles());
        tap(1);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Row 1 is Birthday, id 2, appended to the external video URI.
        assertEquals("content://media/external/video/media/2", play.getDataString());
        assertEquals("video/*", play.getType());
        // The first long press adds id 1 to the favourites and the second removes it, each with
        // its own toast.
        longPress(0);
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        longPress(0);
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderListsEachFolderOnce_aTappedOneShowsItsVideos() {
        choose(1);
        // Bucket 10's two videos collapse into one Camera row, and the rows are sorted by folder
        // name.
        assertEquals(Arrays.asList("Camera", "Downloads"), titles());
        tap(0);
        // Builds the folder screen from the intent the tap started, which carries the Camera
        // Track.
        SaxyCatMain folder = Robolectric.buildActivity(SaxyCatMain.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Camera", ((TextView) folder.findViewById(R.id.title)).getText().toString());
        // Only bucket 10's videos are listed.
        assertEquals(Arrays.asList("Beach Day", "Birthday"), titles(page(folder, R.id.main)));
        // Tapping the title image finishes the folder screen.
        folder.findViewById(R.id.titleImage).performClick();
        assertTrue(folder.isFinishing());
    }

    @Test
    public void lastWatchedListsTheVideosOpened_latestFirst() {
        // Ids 1 and then 3 are opened, so the stored list reads 3,1.
        tap(0);
        tap(2);
        choose(2);
        assertEquals(Arrays.asList("Lecture", "Beach Day"), titles());
    }

    @Test
    public void favoriteListsOnlyTheFavourites() {
        // Long presses add ids 3 and then 1; the favourites keep the order they were added in.
        longPress(2);
        longPress(0);
        choose(3);
        assertEquals(Arrays.asList("Lecture", "Beach Day"), titles());
    }

    @Test
    public void searchListsTheTitlesContainingTheText_noneForNoText() {
        choose(4);
        // The search page's text field is the first child of its column.
        EditText field = (EditText) ((ViewGroup) page(home, R.id.container).getView()).getChildAt(0);
        assertTrue(titles().isEmpty());
        // setText fires afterTextChanged, which refreshes the list synchronously.
        field.setText("irth");
        assertEquals(Arrays.asList("Birthday"), titles());
        field.setText("");
        assertTrue(titles().isEmpty());
    }

    private boolean keepsScreenOn(SaxyHomeMain activity) {
        // Sleep mode can be seen from outside only as this window flag.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void sleepModeKeepsTheScreenOnInTheNextHome() {
        SaxySettingMainC settings = Robolectric.buildActivity(SaxySettingMainC.class).setup().get();
        Switch sleepMode = (Switch) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // performClick toggles the switch and so sets the static sleep flag, which the next home
        // screen reads when it is created.
        sleepMode.performClick();
        assertTrue(keepsScreenOn(Robolectric.buildActivity(SaxyHomeMain.class).setup().get()));
        sleepMode.performClick();
        assertFalse(keepsScreenOn(Robolectric.buildActivity(SaxyHomeMain.class).setup().get()));
    }
}
