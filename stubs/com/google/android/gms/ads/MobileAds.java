/*
 * Stand-in for the Google Mobile Ads SDK, which this machine cannot fetch. It has only what the
 * app calls, and initializes nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
