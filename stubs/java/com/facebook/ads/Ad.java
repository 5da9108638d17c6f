// Stand-in for com.facebook.ads.Ad of Facebook Audience Network 4.14.1 (its classes do not run on the JVM).
package com.facebook.ads;

/**
 * An ad that loads itself and is released with destroy.
 */
public interface Ad {
    void loadAd();

    void destroy();
}
