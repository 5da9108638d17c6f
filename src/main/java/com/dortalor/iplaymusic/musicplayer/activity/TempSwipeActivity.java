/*
 * Runs a screen with no layout whose lifetime follows the swipe overlay of SwipeService. It
 * finishes when the close-swipe EventBus event arrives, or on resume when SwipeService has no
 * instance or its swipe layout is hidden. It registers with EventBus in onCreate and unregisters
 * in onDestroy. On Lollipop and later it also makes the status bar transparent and the navigation
 * bar black.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class TempSwipeActivity extends Activity {
    /**
     * Every other command is ignored; only the close-swipe event ends the activity.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity){
        switch (eventBusEntity.getCommand()){
            case "com.dortalor.iplaymusic.musicplayer.on_click_close_swipe":
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TempSwipeActivity", "onStart: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect once translucent status is cleared and the
            // window draws its own system bar backgrounds, so these two flags must come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }
        try {
            // The guard keeps a repeated register call from throwing. A failure is only printed,
            // so the activity still opens.
            if (!EventBus.getDefault().isRegistered(TempSwipeActivity.this))
                EventBus.getDefault().register(TempSwipeActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        Log.e("TempSwipeActivity", "onDestroy: ");
        // Unregisters under the same guard so no event reaches a destroyed activity.
        try {
            if (EventBus.getDefault().isRegistered(TempSwipeActivity.this))
                EventBus.getDefault().unregister(TempSwipeActivity.this);
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.e("TempSwipeActivity", "onPause: ");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes at once if the service is gone or its swipe layout is hidden, for example when
        // coming back to this screen after the overlay closed.
        if(SwipeService.getInstance() == null || SwipeService.getInstance().getSwipeLayout().isHidden()){
            finish();
        }
    }

    @Override
    protected void onStop() {
        Log.e("TempSwipeActivity", "onStop: ");
        super.onStop();
    }
}
