// Stand-in for com.facebook.ads.AdListener of Facebook Audience Network 4.14.1.
package com.facebook.ads;

/**
 * Callbacks of an ad, on the main thread. 4.14.1 has no onLoggingImpression.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
