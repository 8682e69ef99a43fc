package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads, which this build cannot have: the members the app calls, and no ad
 * is ever loaded or shown.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
