/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry serves here. It answers
 * that no consent is required, so ads may be requested and no form shows.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
