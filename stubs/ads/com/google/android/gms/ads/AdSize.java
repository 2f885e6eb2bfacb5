// Stand-in for Google Mobile Ads: banner sizes, under the names that the app calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize a = new AdSize();
}
