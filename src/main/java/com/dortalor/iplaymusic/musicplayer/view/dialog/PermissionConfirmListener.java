/*
 * Callback that ActiveAllPermissionDialog calls after its OK button closes it.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

public interface PermissionConfirmListener {
    public void onConfirmed();
}
