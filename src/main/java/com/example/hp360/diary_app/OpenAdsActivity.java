/*
 * An Application subclass that starts loading one app-open ad when the process starts and keeps at
 * most one loaded. showAdIfAvailable shows that ad, or reports completion at once when none is
 * ready. Either way the listener is told and the next load begins, so an ad is usually waiting for
 * the following call.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app's Application: it keeps an app-open ad loaded, which MainActivity shows when its splash
 * ends.
 */
public class OpenAdsActivity extends Application {
    private static final String AD_UNIT_ID = "app_open";
    private AppOpenAd appOpenAd;
    /**
     * Guards against starting a second load while one is in flight.
     */
    private boolean isLoadingAd;

    /** Told when the ad was shown and closed, or at once when there was none to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAd();
    }

    private void loadAd() {
        // Skips when a load is running or an ad is already waiting.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
            }
        });
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAd == null) {
            // Called before loadAd, so the caller moves on without waiting for an ad to arrive.
            onShowAdCompleteListener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before loadAd so that the guard there does not skip the reload.
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show is handled the same way as a dismissal, so the listener is still
                // told.
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }
        });
        appOpenAd.show(activity);
    }
}
