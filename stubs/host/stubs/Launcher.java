/*
 * Stand-in for the Android host starting the app (Robolectric is the host here): it starts the
 * promotion stand-in server, points the BASE_URL setting at it, launches SaxySplashMainC as the
 * launcher does, lets its background work run and prints what the screen then shows. It is not
 * part of the test run: mvn test -Dtest=Launcher
 */
package stubs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavan.videoplayerhd.movieplayer.PrefsHelper;
import com.fenlavan.videoplayerhd.movieplayer.SaxySplashMainC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        PromoServer server = PromoServer.withDataFile();
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "BASE_URL", server.url());
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);

        // Unlike a home-screen launcher, this adds no FLAG_ACTIVITY_NEW_TASK.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SaxySplashMainC splash = Robolectric.buildActivity(SaxySplashMainC.class, launch).setup().get();
        // A service that the splash starts is only recorded by Robolectric and never created,
        // unlike on a device.
        do {
            shadowOf(getMainLooper()).idle();
        } while (background.runAll() > 0);

        System.out.println("== Screen: " + splash.getLocalClassName());
        print(splash.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== Dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("[image: " + view.getContentDescription() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
