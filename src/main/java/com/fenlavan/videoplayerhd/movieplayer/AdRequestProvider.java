package com.fenlavan.videoplayerhd.movieplayer;

import com.google.android.gms.ads.AdRequest;

/** Gives the request that the AdMob banner loads. */
public class AdRequestProvider {

    private static final AdRequestProvider instance = new AdRequestProvider();

    public static AdRequestProvider getI() {
        return instance;
    }

    public AdRequest myreq() {
        return new AdRequest();
    }
}
