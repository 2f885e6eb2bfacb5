/*
 * Keeps one shared instance built when the class loads. saxyisetOn reads the stored ADS_ON flag:
 * only the exact text "1" turns ads on, and an unset key reads as "0". saxydisIntal shows a
 * StartAppAd and hands control back to the caller through its callback.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** The ads switch of the stored config, and the StartApp interstitial shown between pages. */
public class AdsController {

    public interface Callback {
        void callbackCall();
    }

    private static final AdsController instance = new AdsController();

    public static AdsController getInstance() {
        return instance;
    }

    public static boolean saxyisetOn(Context context) {
        return PrefsHelper.getString(context, "ADS_ON", "0").equals("1");
    }

    // Shows the interstitial; the callback runs once it is hidden or was not shown.
    public void saxydisIntal(Activity activity, final Callback callback) {
        new StartAppAd(activity).showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                callback.callbackCall();
            }

            // Display and click events do nothing, so the caller's next step waits while the ad is
            // on screen.
            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                callback.callbackCall();
            }
        });
    }
}
