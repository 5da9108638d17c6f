package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.StoreResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.SubPackage;

import e.b.f;
import e.b.t;
import e.h;

import java.util.ArrayList;

public interface StoreApi {
    /**
     * Takes only action and index, no device fields.
     */
    @f(a = "index.php")
    h<ArrayList<SubPackage>> getSubPackages(@t(a = "action") String action,
                                            @t(a = "index") String index
    );

    /**
     * version_code is an int here, while StartAppApi takes it as a String.
     */
    @f(a = "index.php")
    h<StoreResponse> getStore(@t(a = "action") String action,
                              @t(a = "index") String index,
                              @t(a = "platform") String platform,
                              @t(a = "android_id") String android_id,
                              @t(a = "app_id") String app_id,
                              @t(a = "package_name") String package_name,
                              @t(a = "version_code") int version_code
    );

}
