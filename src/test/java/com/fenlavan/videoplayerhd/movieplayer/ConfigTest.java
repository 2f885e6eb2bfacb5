package com.fenlavan.videoplayerhd.movieplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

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

import stubs.PromoServer;

/** The app config and the update prompt (J7), and the splash with ads on (J8). */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PausedExecutorService background = new PausedExecutorService();
    private PromoServer server;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(background);
        server = PromoServer.withDataFile();
        PrefsHelper.putString(context, "BASE_URL", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SaxySplashMainC launch() {
        return Robolectric.buildActivity(SaxySplashMainC.class).setup().get();
    }

    // Runs the setup service that the splash started, to its end.
    private void runStartedService() {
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
        launch();
        runStartedService();
        assertEquals("admob-banner-unit", PrefsHelper.getString(context, "BANNER", ""));
        SaxySplashMainC splash = launch();
        assertEquals("A new version is out", latestDialogTitle());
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
        PrefsHelper.putString(context, "ADS_ON", "1");
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "1");
        launch();
        assertEquals("Terms of Service", latestDialogTitle());
        PrefsHelper.putString(context, "ADS_ON", "0");
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "0");
        launch();
        assertEquals("Terms of Service", latestDialogTitle());
    }

    @Test
    public void silentServerKeepsTheStoredConfig() {
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "1");
        server.stop();
        launch();
        runStartedService();
        assertEquals("1", PrefsHelper.getString(context, "APP_IS_ACTIVE", ""));
        assertEquals("", PrefsHelper.getString(context, "BANNER", ""));
    }

    @Test
    public void withAdsOnTheSplashStillStarts() {
        PrefsHelper.putString(context, "ADS_ON", "1");
        PrefsHelper.putString(context, "APP_IS_ACTIVE", "1");
        SaxySplashMainC splash = launch();
        shadowOf(getMainLooper()).idle();
        splash.findViewById(R.id.btn_started).performClick();
        assertEquals(SaxyHomeMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
