// Stand-in for the Facebook Audience Network SDK: a banner, a real View that never gets an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    /**
     * The placement id and size are ignored here; the SDK's banner uses them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // Loads the banner: there is never an ad, and no listener to tell.
    public void loadAd() {
    }
}
