// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): told the server's answer to register.
package com.elvodex.swipeconflict.callback;

import com.elvodex.swipeconflict.model.ServerResponse;

import retrofit2.Response;

public interface ResponseCallback {
    String onResponse(Response<ServerResponse> response);
}
