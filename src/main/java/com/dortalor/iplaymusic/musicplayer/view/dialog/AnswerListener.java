/*
 * Callback pair that a two-button dialog uses to report the chosen answer.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

public interface AnswerListener {
    void onOk();

    void onCancel();
}
