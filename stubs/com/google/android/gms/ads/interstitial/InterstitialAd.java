/*
 * Stand-in for the ad SDK's InterstitialAd (the SDK is not served here). It never touches a
 * network: each load is answered on the main thread with a stand-in ad, whose show does nothing
 * visible.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // This stub always loads; the real SDK can fail loading.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
    }
}
