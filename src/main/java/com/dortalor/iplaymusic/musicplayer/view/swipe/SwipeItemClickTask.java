/*
 * Handles a click on the AngleView's current item by branching on its Integer tag. It changes
 * icons and text colors on that item and its siblings, then tells the view's callback which item
 * was chosen. The tags come in families. Playback controls have two tags per action that are
 * handled alike (1/19, 2/20, 3/21, 4/22, 0/18). Tags 5–8 and 23–26 form radio-style groups in
 * which selecting one resets the others. Tags 9–15 are plain items, and tags 16 and 17 are
 * connectivity toggles whose work goes to AsyncTasks. Shuffle and repeat changes are posted on
 * EventBus right away and applied through angleView.handler 300 ms later.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleItemCommon;

import org.greenrobot.eventbus.EventBus;

/**
 * angleView.item is read when run() executes, not at construction, so the item that is current at
 * that moment is the one handled.
 */
class SwipeItemClickTask implements Runnable {

    /**
     * The helper tasks created below reach the view's icons, handler and context through this
     * field.
     */
    final AngleView angleView;

    SwipeItemClickTask(AngleView angleView) {
        this.angleView = angleView;
    }

    @Override
    public void run() {
        // A null or non-Integer tag skips every case, but onItemSelected is still called at the
        // end.
        if (this.angleView.item.getTag() instanceof Integer) {
            switch ((Integer) this.angleView.item.getTag()) {
                // Tags 1 and 19 share one action. The item shows prevIcon whichever playback mode
                // is active.
                case 1:
                case 19:
                    this.angleView.item.setItemIcon(this.angleView.prevIcon);
                    // 0: local playback, otherwise online playback
                    if (AppState.counter == 0) {
                        // When the current index is -1, the play/pause items are left as they are.
                        // Otherwise every item tagged 2 or 20 is switched to playIcon.
                        if (PlayMusicLocalService.getInstance().getCurrentIndex() != -1) {
                            // These loops unbox each item's tag, so every item in getData() must
                            // carry an Integer tag. A null tag would throw while unboxing.
                            for (AngleItemCommon i : this.angleView.getData()) {
                                if ((Integer) i.getTag() == 2 || (Integer) i.getTag() == 20) {
                                    i.setItemIcon(this.angleView.playIcon);
                                }
                            }
                        }
                        // This break ends the local branch, so the online checks below run only
                        // when counter is not 0.
                        break;
                    }
                    // With the keyguard locked, the online service is never queried. Only a toast
                    // is shown, and the prevIcon set above stays.
                    if (!ConnectivityToggles.isKeyguardLocked(angleView.context)) {
                        if (PlayMusicOnlineService.getInstance().getCurrentIndex() != -1) {
                            for (AngleItemCommon i : this.angleView.getData()) {
                                if ((Integer) i.getTag() == 2
                                        || (Integer) i.getTag() == 20) {
                                    i.setItemIcon(this.angleView.playIcon);
                                }
                            }
                        }
                    } else
                        ToastUtils.showShortToast(angleView.context, angleView.context.getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
                    break;
                // Toggles playback. The current playing state picks both the icon and the flag
                // passed to setPlaying. For example, a local player that is playing gets pauseIcon
                // and setPlaying(false).
                case 2:
                case 20:
                    if (AppState.counter == 0) {
                        if (PlayMusicLocalService.getInstance().getPlayer().isPlaying()) {
                            this.angleView.item.setItemIcon(this.angleView.pauseIcon);
                            this.angleView.setPlaying(false);
                        } else {
                            this.angleView.item.setItemIcon(this.angleView.playIcon);
                            this.angleView.setPlaying(true);
                        }
                    } else {
                        // Online playback follows the same rule, but when the keyguard is locked
                        // it is skipped and only a toast is shown.
                        if (!ConnectivityToggles.isKeyguardLocked(angleView.context)) {
                            if (PlayMusicOnlineService.getInstance().isPlaying()) {
                                this.angleView.item.setItemIcon(this.angleView.pauseIcon);
                                this.angleView.setPlaying(false);
                            } else {
                                this.angleView.item.setItemIcon(this.angleView.playIcon);
                                this.angleView.setPlaying(true);
                                // Only the online start path marks a pending open on the service.
                                PlayMusicOnlineService.getInstance().setPendingOpen(true);
                            }
                        } else {
                            ToastUtils.showShortToast(angleView.context, angleView.context.getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
                        }
                    }
                    break;
                // Same flow as tags 1/19, with stopIcon in place of prevIcon and the same local,
                // online and keyguard checks.
                case 3:
                case 21:
                    this.angleView.item.setItemIcon(this.angleView.stopIcon);
                    if (AppState.counter == 0) {
                        if (PlayMusicLocalService.getInstance().getCurrentIndex() != -1) {
                            for (AngleItemCommon i : this.angleView.getData()) {
                                if ((Integer) i.getTag() == 2 || (Integer) i.getTag() == 20) {
                                    i.setItemIcon(this.angleView.playIcon);
                                }
                            }
                        }
                        break;
                    }
                    if (!ConnectivityToggles.isKeyguardLocked(angleView.context)) {
                        if (PlayMusicOnlineService.getInstance().getCurrentIndex() != -1) {
                            for (AngleItemCommon i : this.angleView.getData()) {
                                if ((Integer) i.getTag() == 2
                                        || (Integer) i.getTag() == 20) {
                                    i.setItemIcon(this.angleView.playIcon);
                                }
                            }
                        }
                    } else
                        ToastUtils.showShortToast(angleView.context, angleView.context.getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
                    break;
                // The shuffle preference is read before the change. The icon matches the old state
                // and the event carries its opposite: shuffle on shows shuffleOnIcon and posts
                // false.
                case 4:
                case 22:
                    if (PlayerPreferences.isShuffle(this.angleView.context)) {
                        this.angleView.item.setItemIcon(this.angleView.shuffleOnIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_swipe", false));
                    } else {
                        this.angleView.item.setItemIcon(this.angleView.shuffleOffIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_swipe", true));
                    }
                    // applyShuffle runs 300 ms later on angleView.handler, after the EventBus post
                    // has been made.
                    this.angleView.handler.postDelayed(new ShuffleDelayRunnable(this), 300L);
                    break;
                // Repeat cycles 0 → 1 → 2 → 0. The icon reflects the mode read now and the event
                // carries the next one: mode 1 shows repeatAllIcon and posts 2.
                case 0:
                case 18:
                    // Each branch reads the preference again, so up to three reads happen.
                    if (PlayerPreferences.getRepeatMode(this.angleView.context) == 0) {
                        this.angleView.item.setItemIcon(this.angleView.repeatOffIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_swipe", 1));
                    } else if (PlayerPreferences.getRepeatMode(this.angleView.context) == 1) {
                        this.angleView.item.setItemIcon(this.angleView.repeatAllIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_swipe", 2));
                    } else if (PlayerPreferences.getRepeatMode(this.angleView.context) == 2) {
                        this.angleView.item.setItemIcon(this.angleView.repeatOneIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_swipe", 0));
                    }
                    // A mode outside 0–2 matches no branch and produces no icon change or event,
                    // yet applyRepeat is still scheduled 300 ms later.
                    this.angleView.handler.postDelayed(new RepeatDelayRunnable(this), 300L);
                    break;
                // Tags 5–8 form one group. The clicked item gets its selected icon and
                // selectedTextColor, and each other member returns to its normal icon and
                // textColor. The inner switch skips items with tags outside the group.
                case 5:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon5);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 6:
                                i.setItemIcon(this.angleView.icon6);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 7:
                                i.setItemIcon(this.angleView.icon7);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 8:
                                i.setItemIcon(this.angleView.icon8);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
                // Same group rule, with 6 selected and 5, 7 and 8 reset.
                case 6:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon6);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 5:
                                i.setItemIcon(this.angleView.icon5);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 7:
                                i.setItemIcon(this.angleView.icon7);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 8:
                                i.setItemIcon(this.angleView.icon8);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
                // Same group rule, with 7 selected and 5, 6 and 8 reset.
                case 7:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon7);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 5:
                                i.setItemIcon(this.angleView.icon5);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 6:
                                i.setItemIcon(this.angleView.icon6);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 8:
                                i.setItemIcon(this.angleView.icon8);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
                // Same group rule, with 8 selected and 5, 6 and 7 reset.
                case 8:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon8);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 5:
                                i.setItemIcon(this.angleView.icon5);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 6:
                                i.setItemIcon(this.angleView.icon6);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 7:
                                i.setItemIcon(this.angleView.icon7);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
                // Tag 16 flips Wi-Fi based on its state at click time. The change and its icon
                // update run in a task on the parallel thread pool, so onItemSelected below fires
                // without waiting and the item may still show the old icon.
                case 16:
                    if (ConnectivityToggles.isWifiEnabled2(angleView.context)) {
                        (new DisableWifiTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    }
                    (new EnableWifiTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                // Tag 17 does the same for Bluetooth, choosing the disable or enable task from the
                // state at click time.
                case 17:
                    if (ConnectivityToggles.isBluetoothEnabled()) {
                        (new DisableBluetoothTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    }
                    (new EnableBluetoothTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                // Tags 9–15 belong to no group. Each one only gets its normal icon and textColor,
                // and no other item changes.
                case 9:
                    this.angleView.item.setItemIcon(this.angleView.icon9);
                    this.angleView.item.setTextColor(this.angleView.textColor);
                    break;
                case 10:
                    this.angleView.item.setItemIcon(this.angleView.icon10);
                    this.angleView.item.setTextColor(this.angleView.textColor);
                    break;
                case 11:
                    this.angleView.item.setItemIcon(this.angleView.icon11);
                    this.angleView.item.setTextColor(this.angleView.textColor);
                    break;
                case 12:
                    this.angleView.item.setItemIcon(this.angleView.icon12);
                    this.angleView.item.setTextColor(this.angleView.textColor);
                    break;
                case 13:
                    this.angleView.item.setItemIcon(this.angleView.icon13);
                    this.angleView.item.setTextColor(this.angleView.textColor);
                    break;
                case 14:
                    this.angleView.item.setItemIcon(this.angleView.icon14);
                    this.angleView.item.setTextColor(this.angleView.textColor);
                    break;
                case 15:
                    this.angleView.item.setItemIcon(this.angleView.icon15);
                    this.angleView.item.setTextColor(this.angleView.textColor);
                    break;
                // Tags 23–26 are a second group with the same rule as 5–8. Here 23 is selected and
                // 24, 25 and 26 are reset.
                case 23:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon23);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 24:
                                i.setItemIcon(this.angleView.icon24);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 25:
                                i.setItemIcon(this.angleView.icon25);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 26:
                                i.setItemIcon(this.angleView.icon26);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
                // Same group rule, with 24 selected and 23, 25 and 26 reset.
                case 24:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon24);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 23:
                                i.setItemIcon(this.angleView.icon23);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 25:
                                i.setItemIcon(this.angleView.icon25);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 26:
                                i.setItemIcon(this.angleView.icon26);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
                // Same group rule, with 25 selected and 23, 24 and 26 reset.
                case 25:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon25);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 23:
                                i.setItemIcon(this.angleView.icon23);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 24:
                                i.setItemIcon(this.angleView.icon24);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 26:
                                i.setItemIcon(this.angleView.icon26);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
                // Same group rule, with 26 selected and 23, 24 and 25 reset.
                case 26:
                    this.angleView.item.setItemIcon(this.angleView.selectedIcon26);
                    this.angleView.item.setTextColor(this.angleView.selectedTextColor);
                    for (AngleItemCommon i : this.angleView.getData()) {
                        switch ((Integer) i.getTag()) {
                            case 23:
                                i.setItemIcon(this.angleView.icon23);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 24:
                                i.setItemIcon(this.angleView.icon24);
                                i.setTextColor(this.angleView.textColor);
                                break;
                            case 25:
                                i.setItemIcon(this.angleView.icon25);
                                i.setTextColor(this.angleView.textColor);
                                break;
                        }
                    }
                    break;
            }
        }
        // Runs on every click, whether or not a case matched, after the icon changes above. For
        // tags 4/22, 0/18, 16 and 17 it runs before the delayed or background work is done.
        if (this.angleView.callback != null)
            this.angleView.callback.onItemSelected(this.angleView.item);
    }
}
