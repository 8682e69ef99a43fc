package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads, which this build cannot have: the members the app calls, and no ad
 * is ever loaded or shown.
 */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
