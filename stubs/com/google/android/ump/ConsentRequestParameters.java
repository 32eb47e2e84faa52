/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry serves here. It answers
 * that no consent is required, so ads may be requested and no form shows.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
