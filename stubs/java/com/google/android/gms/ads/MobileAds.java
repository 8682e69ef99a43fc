package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for Google Mobile Ads, which this build cannot have: the members the app calls, and no ad
 * is ever loaded or shown.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
