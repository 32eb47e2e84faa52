/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves here. No ad ever loads: a load
 * reports its failure to the callback the caller passes.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
