/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves here. No ad ever loads: a load
 * reports its failure to the callback the caller passes.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
