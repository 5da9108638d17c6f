/*
 * When the popup is dismissed, this unregisters the now-playing list popup from the default
 * EventBus so it stops receiving events.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.view.popup.NowPlayingListPopup;

import org.greenrobot.eventbus.EventBusException;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NowPlayingView nowPlayingView;
    final NowPlayingListPopup popupView;

    PopupDismissListener(NowPlayingView nowPlayingView, NowPlayingListPopup popupView) {
        this.nowPlayingView = nowPlayingView;
        this.popupView = popupView;
    }

    @Override
    public void onDismiss() {
        try {
            // isRegistered keeps a second dismissal from unregistering twice; an EventBusException
            // from either call is printed instead of leaving the dismiss callback.
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this.popupView)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this.popupView);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }
}
