// Stand-in for com.facebook.ads.AdError of Facebook Audience Network 4.14.1.
package com.facebook.ads;

/**
 * Why an ad did not load: a code and a message, with the codes of the real SDK.
 */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
