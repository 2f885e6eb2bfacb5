// Stand-in for the StartApp SDK: an interstitial that is never shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public boolean showAd(AdDisplayListener listener) {
        // Always reports not displayed, with a null ad, where the SDK can show the ad.
        listener.adNotDisplayed(null);
        return false;
    }
}
