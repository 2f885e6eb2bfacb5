// Stand-in for the Facebook Audience Network SDK: the native ads' scroll view, a real View with no ads in it.
package com.facebook.ads;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class NativeAdScrollView extends HorizontalScrollView {

    /**
     * The manager and type are ignored, so no ads are added.
     */
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }
}
