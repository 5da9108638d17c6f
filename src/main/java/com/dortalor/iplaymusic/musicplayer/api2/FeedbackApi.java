package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.feedback.FeedbackResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackApi {
    /**
     * Unlike the other calls, this one has no @FormUrlEncoded, no client_time and no sig.
     */
    @POST("index.php")
    Call<FeedbackResponse> sendFeedback(
            @Query("index") String index,
            @Query("action") String action,
            @Query("content") String content,
            @Query("android_id") String android_id
    );
}
