package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.feedback.FeedbackResponse;

import e.b.o;
import e.b.t;
import e.h;

public interface FeedbackApi {
    /**
     * Unlike the other calls, this one has no e_2, no client_time and no sig.
     */
    @o(a = "index.php")
    h<FeedbackResponse> sendFeedback(
            @t(a = "index") String index,
            @t(a = "action") String action,
            @t(a = "content") String content,
            @t(a = "android_id") String android_id
    );
}
