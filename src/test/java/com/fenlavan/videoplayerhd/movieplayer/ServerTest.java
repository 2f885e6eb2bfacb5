/*
 * Runs the splash activity SaxySplashMainC under Robolectric against a local PromoServer.
 * AsyncTasks are held on a PausedExecutorService, so background requests run only when a test
 * calls runAll. launch sets BASE_URL, builds the activity, then alternates main-looper idles with
 * runs of the held tasks until none are left. Preferences written by one launch carry over to the
 * next launch in the same test. The setup service that the splash starts runs only through
 * runStartedService.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import stubs.PromoServer;

/** Against the promotion stand-in: promoted apps, install count, app config and update prompt, splash with ads on. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * AsyncTask work waits here until runAll, which returns how many tasks it ran.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private PromoServer server;

    @Before
    public void setUp() throws Exception {
        // Must come before any activity is built, or the splash's tasks would run on the default
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        server = PromoServer.withDataFile();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Launches the splash against the server at baseUrl and lets its tasks run to their end.
    private SaxySplashMainC launch(String baseUrl) {
        PrefsHelper.putString(context, "BASE_URL", baseUrl);
        SaxySplashMainC splash = Robolectric.buildActivity(SaxySplashMainC.class).setup().get();
        // Idling delivers the results of finished tasks, which can queue more tasks, so the loop
        // stops only when a pass runs none: idle, run 2, idle, run 0, stop.
        do {
            shadowOf(getMainLooper()).idle();
        } while (background.runAll() > 0);
        return splash;
    }

    @Test
    public void promotedAppsShowInGridAndOpenTheirStoreListing() throws Exception {
        SaxySplashMainC splash = launch(server.url());
        RecyclerView grid = splash.findViewById(R.id.grid_recyclerview);
        // Counts laid-out child views, not adapter items.
        assertEquals(3, grid.getChildCount());
        AppViewHolder first = (AppViewHolder) grid.getChildViewHolder(grid.getChildAt(0));
        assertEquals("Red Notes", first.nameText.getText().toString());
        // The icon comes through work that launch doesn't finish, so each pass sleeps 20 ms and
        // advances the looper 100 ms, for at most 50 passes.
        for (int i = 0; i < 50 && first.iconImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(first.iconImage.getDrawable());

        // The server rewrites only app_icon, so the package in this link comes unchanged from the
        // data file.
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.tealclock", store.getDataString());
    }

    @Test
    public void unknownPackageShowsNoGrid() throws Exception {
        // With no entry for any package, the apps endpoint answers success 0, and the grid is not
        // added at all.
        PromoServer empty = new PromoServer(new JSONObject());
        assertNull(launch(empty.url()).findViewById(R.id.grid_recyclerview));
        empty.stop();
    }

    @Test
    public void silentServerLeavesSplashWorkingWithoutGrid() {
        // The port is freed, so requests fail to connect; tearDown stops the server again.
        server.stop();
        SaxySplashMainC splash = launch(server.url());
        assertNull(splash.findViewById(R.id.grid_recyclerview));
        splash.findViewById(R.id.btn_started).performClick();
        assertEquals(SaxyHomeMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installCountIsPostedFromTheSecondLaunchOn() {
        launch(server.url());
        // The server counts posts to turning_app_count_point.php per package: none from the first
        // launch, one from the second.
        assertEquals(0, server.count(context.getPackageName()));
        launch(server.url());
        assertEquals(1, server.count(context.getPackageName()));
    }

    // Runs the setup service that the splash started, to its end.
    private void runStartedService() {
        // Robolectric only records the started intent, so the service is created and started here
        // by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        SaxyServSetupMainC service = Robolectric.buildService(SaxyServSetupMainC.class, started).create()
                .startCommand(0, 1).get();
        background.runAll();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void storedConfigMakesTheNextSplashPromptForUpdate_updateOpensTheNewPackage() {
        launch(server.url());
        // The service stores the config that the second launch prompts from.
        runStartedService();
        assertEquals("admob-banner-unit", PrefsHelper.getString(context, "BANNER", ""));
        SaxySplashMainC splash = launch(server.url());
        assertEquals("A new version is out", latestDialogTitle());
        // Drops the starts already recorded, so the next read is the one the positive button
        // makes.
        shadowOf(splash).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.newplayer", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noPromptWhenTheAppIsActiveOrAdsAreOff() {
        // The service never runs here, so both pairs stay as set, and neither pair brings the
        // update prompt.
        PrefsHelper.putString(context, "ADS_ON", "1");
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "1");
        launch(server.url());
        assertEquals("Terms of Service", latestDialogTitle());
        PrefsHelper.putString(context, "ADS_ON", "0");
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "0");
        launch(server.url());
        assertEquals("Terms of Service", latestDialogTitle());
    }

    @Test
    public void silentServerKeepsTheStoredConfig() {
        // With the server down, the service keeps the stored value and stores no BANNER, so the
        // read gets its default.
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "1");
        server.stop();
        launch(server.url());
        runStartedService();
        assertEquals("1", PrefsHelper.getString(context, "APP_IS_ACTIVE", ""));
        assertEquals("", PrefsHelper.getString(context, "BANNER", ""));
    }

    @Test
    public void withAdsOnTheSplashStillStarts() {
        PrefsHelper.putString(context, "ADS_ON", "1");
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "1");
        SaxySplashMainC splash = launch(server.url());
        splash.findViewById(R.id.btn_started).performClick();
        assertEquals(SaxyHomeMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
