package com.dortalor.iplaymusic.musicplayer.pojo.feedback;

/**
 * Answer to the feedback call. The server sends an empty object and nothing is read from it.
 */
public class FeedbackResponse {
}
