package com.google.android.ump;

/** Consent information after the user declines: no ad may be requested. */
public class DeclinedConsent extends ConsentInformation {
    @Override
    public boolean canRequestAds() {
        return false;
    }
}
