/*
 * Holds one eagerly built shared instance whose newRequest builds a fresh AdRequest on every call.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import com.google.android.gms.ads.AdRequest;

/** Gives the request that the AdMob banner loads. */
public class AdRequestProvider {

    private static final AdRequestProvider instance = new AdRequestProvider();

    public static AdRequestProvider getInstance() {
        return instance;
    }

    public AdRequest newRequest() {
        return new AdRequest();
    }
}
