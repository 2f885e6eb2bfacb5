/*
 * Exercises the splash activity's main-thread flow with no server: AsyncTasks go to a
 * PausedExecutorService that is never run, so no network result ever arrives. Each test builds a
 * fresh splash, and its setup has already shown the terms dialog and asked for storage permission.
 * Tests answer these by pressing dialog buttons or by calling onRequestPermissionsResult directly.
 * They then check toasts, dialogs, started activities and whether the splash or the exit screen is
 * finishing.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The splash's own jobs: terms, storage permission, start and exit. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private SaxySplashMainC splash;

    @Before
    public void setUp() {
        // The server tasks are held back: these jobs don't wait for them.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        // setup() runs create through resume, so the terms dialog and the permission request exist
        // before each test reads them.
        splash = Robolectric.buildActivity(SaxySplashMainC.class).setup().get();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog buttons reach their listeners through a handler message, so the looper is
        // idled before results are checked.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void termsDialogShowsPolicyAndLinks_acceptKeepsSplash() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms of Service", shadowOf(dialog).getTitle().toString());
        // Child 0 of the dialog's custom view holds its lines; child 2 is the third line, and the
        // last child is the terms paragraph.
        ViewGroup lines = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals("1. Your prior permission.", ((TextView) lines.getChildAt(2)).getText().toString());
        TextView terms = (TextView) lines.getChildAt(lines.getChildCount() - 1);
        assertTrue(terms.getText().toString().startsWith("If you click on Accept, you acknowledge"));
        // Both links in the terms text must carry the same AppConstants.saxyPolicy value.
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        assertEquals(2, links.length);
        for (URLSpan link : links) {
            assertEquals(AppConstants.saxyPolicy, link.getURL());
        }
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void termsCancelClosesSplash() {
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storageDeniedShowsToastAndWhatsNewWhoseOkClosesSplash() {
        // The request the splash made during setup uses code 1, which the answer below must
        // repeat.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // One result per requested permission; both are denied here.
        splash.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot access Write External Storage.", ShadowToast.getTextOfLatestToast());
        AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        // The trailing space is part of the expected title.
        assertEquals("What's new ", shadowOf(whatsNew).getTitle().toString());
        click(whatsNew, AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storageGrantedShowsToast() {
        splash.onRequestPermissionsResult(1, shadowOf(splash).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted, Now you can access Write External Storage.", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void startButtonOpensHomeAndClosesSplash() {
        splash.findViewById(R.id.btn_started).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SaxyHomeMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds the home screen from the very intent the splash sent, then checks the toolbar
        // title, the drawer in the framework fragment manager and the AllVideoFragment in the
        // support one.
        SaxyHomeMain home = Robolectric.buildActivity(SaxyHomeMain.class, next).setup().get();
        assertEquals("All Video", ((Toolbar) home.findViewById(R.id.toolbar_actionbar)).getTitle());
        assertNotNull(home.getFragmentManager().findFragmentById(R.id.fragment_drawer));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllVideoFragment);
    }

    private SaxyExitMainC openExit() {
        // Back starts the exit activity and leaves the splash unfinished.
        splash.onBackPressed();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // setup() on the exit screen shows the confirm dialog that the tests press.
        return Robolectric.buildActivity(SaxyExitMainC.class, next).setup().get();
    }

    @Test
    public void exitConfirmedClosesSplashAndExitScreen() {
        SaxyExitMainC exit = openExit();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(exit.isFinishing());
        // Confirming also finishes the splash, which is a different activity from the one that
        // owns the dialog.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitDeclinedClosesOnlyExitScreen() {
        SaxyExitMainC exit = openExit();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(exit.isFinishing());
        assertFalse(splash.isFinishing());
    }
}
