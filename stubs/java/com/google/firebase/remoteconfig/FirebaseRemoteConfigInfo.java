// Stand-in for Firebase Remote Config (not served): what the config knows about itself (its settings).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
