// Stand-in for the Facebook Audience Network SDK: native ads that never come.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // The failure (no fill) comes later on the main thread, as from the network.
    public void loadAds(NativeAd.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always an error; onAdsLoaded is never called, unlike the SDK when ads fill.
                    listener.onAdError(new AdError());
                }
            }
        });
    }
}
