/*
 * Loads a native ad with AdLoader, keeps it in the static prefetchedNativeAd so any screen can
 * read it later, and reports the outcome to an AdLoadCallback1. displayPreloadedNativeAd wraps a
 * given ad in a NativeAdView, puts it in a frame and makes the frame's container visible. The
 * caller chooses which ad to pass, usually the prefetched one.
 */
package com.example.hp360.diary_app;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads a native ad ahead of time, so a screen can show it at once in its ad frame.
 */
public class AdMethod1 {
    private static final String AD_UNIT_ID = "native_advanced";
    /**
     * Shared by every screen. It is null until the first load succeeds and is replaced by each
     * later success.
     */
    public static NativeAd prefetchedNativeAd;

    /**
     * A single load ends in one of these two methods, depending on whether it succeeded.
     */
    public interface AdLoadCallback1 {
        void onAdLoaded(NativeAd nativeAd);

        void onAdFailed();
    }

    public static void preLoadNativeAd(Context context, AdLoadCallback1 callback) {
        AdLoader adLoader = new AdLoader.Builder(context, AD_UNIT_ID)
                .forNativeAd(nativeAd -> {
                    // Stored before the callback runs, so the callback can already read it from
                    // here.
                    prefetchedNativeAd = nativeAd;
                    callback.onAdLoaded(nativeAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        callback.onAdFailed();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Puts the ad into the frame and shows the layout that holds it. */
    public static void displayPreloadedNativeAd(Context context, FrameLayout frameLayout, LinearLayout linearLayout, NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(context);
        adView.setNativeAd(nativeAd);
        // Clearing first keeps a single ad view in the frame when an ad is shown again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        linearLayout.setVisibility(View.VISIBLE);
    }
}
