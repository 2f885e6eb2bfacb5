// Stand-in for the Facebook Audience Network SDK: an interstitial that never has an ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // Loads: the failure (no fill) comes later on the main thread, as from the network.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Only onError is ever called here; the SDK calls onAdLoaded when an ad fills.
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    // Whether an ad is loaded: never.
    public boolean isAdLoaded() {
        return false;
    }

    // Shows the loaded ad: there is none.
    public boolean show() {
        return false;
    }
}
