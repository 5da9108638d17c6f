// Stand-in for com.facebook.ads.AdSettings of Facebook Audience Network 4.14.1.
package com.facebook.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide settings: the hashed ids of the devices that are to get test ads.
 */
public class AdSettings {
    private static final Set<String> testDevices = Collections.synchronizedSet(new HashSet<String>());

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
