/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves here. No ad ever loads: a load
 * reports its failure to the callback the caller passes.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The failure every load reports here. */
    public static final LoadAdError NO_FILL = new LoadAdError("No ad loads in this build");

    public LoadAdError(String message) {
        super(message);
    }
}
