package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for Google Mobile Ads, which this build cannot have: the members the app calls, and no ad
 * is ever loaded or shown.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
