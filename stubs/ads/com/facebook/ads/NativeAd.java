// Stand-in for the Facebook Audience Network SDK: what a native ad load caches.
package com.facebook.ads;

public class NativeAd {

    public enum MediaCacheFlag {
        /**
         * Only ALL here; the SDK also has NONE and other values.
         */
        ALL
    }
}
