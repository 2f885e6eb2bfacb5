// Stand-in for the Facebook Audience Network SDK: the sizes of a native ad view.
package com.facebook.ads;

public class NativeAdView {

    public enum Type {
        /**
         * Only HEIGHT_300 here; the SDK has other heights too.
         */
        HEIGHT_300
    }
}
