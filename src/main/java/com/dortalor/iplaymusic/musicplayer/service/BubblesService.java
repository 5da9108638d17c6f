/*
 * Shows a floating bubble icon over other apps while the service runs, and hides or shows it when
 * EventBus swipe events arrive. onCreate registers for events and publishes the static instance.
 * It then either opens the overlay-permission settings screen or builds the bubble through
 * initBubble, addBubble and createLayoutParams, which set the window params and post the view to
 * the main looper. The inflated bubble is kept in bubbleLayout so that onDestroy can remove it and
 * the event handler can fade it.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.view.bubble.BubbleLayout;
import com.dortalor.iplaymusic.musicplayer.view.bubble.BubbleLayoutCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import static android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
import static android.view.WindowManager.LayoutParams.TYPE_PHONE;
import static android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
import static android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
import static android.view.WindowManager.LayoutParams.WRAP_CONTENT;

public class BubblesService extends Service {

    /**
     * Static handle set in onCreate; getInstance returns null until an instance has been created.
     */
    private static BubblesService instance;
    private BubbleLayout bubbleLayout;
    private WindowManager windowManager;


    private WindowManager.LayoutParams createLayoutParams(int x, int y) {
        WindowManager.LayoutParams layoutParams;
        // The window type given here is replaced just below, so only the size, flags and pixel
        // format from this constructor stay in effect.
        layoutParams = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, TYPE_PHONE, 8,
                PixelFormat.TRANSPARENT);
        // Picks the overlay window type by API level: 26 and up use TYPE_APPLICATION_OVERLAY, 18
        // to 25 use TYPE_SYSTEM_ERROR, and older levels use TYPE_SYSTEM_ALERT.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? TYPE_APPLICATION_OVERLAY :
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? TYPE_SYSTEM_ERROR :
                        TYPE_SYSTEM_ALERT);
        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner, so
        // (20, 100) puts the bubble 20 px in and 100 px down.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = x;

        layoutParams.y = y;
        return layoutParams;
    }

    public static BubblesService getInstance() {
        return instance;
    }

    private void removeBubbleView(BubbleLayout view) {
        getWindowManager().removeView(view);
    }

    private void addBubble(final BubbleLayout bubbleView, final int x, final int y) {
        final WindowManager.LayoutParams layoutParams = createLayoutParams(x, y);

        // The bubble gets the window manager and its own params, so it can change its window
        // position itself.
        bubbleView.setWindowManager(getWindowManager());
        bubbleView.setViewParams(layoutParams);

        postBubble(bubbleView);
    }

    private void postBubble(BubbleLayoutCallback bubbleLayoutCallback) {
        // A main-looper Handler runs BubbleViewAdder on the main thread after the current message,
        // whatever thread called addBubble.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BubbleViewAdder(this, bubbleLayoutCallback));
    }

    private void initBubble() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bubbleLayout = (BubbleLayout) inflater.inflate(R.layout.bubble_layout, null);
        ImageView imv_bubble_layout__icon = bubbleLayout.findViewById(R.id.imv_bubble_layout__icon);
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(100, 100);
        imv_bubble_layout__icon.setLayoutParams(para);
        addBubble(bubbleLayout, 20, 100);
        // These settings come after addBubble. Because the add is only posted, they are in place
        // before the posted BubbleViewAdder runs when initBubble is called on the main thread, as
        // it is from onCreate.
        bubbleLayout.setShouldStickToWall(true);
        bubbleLayout.setOnBubbleClickListener(new BubbleClickListener(this));

    }

    private void dismissBubble(BubbleLayout bubbleLayout) {
        removeBubbleView(bubbleLayout);
    }

    final WindowManager getWindowManager() {
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        }
        return this.windowManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleContextWrapper before it is attached, so resources
        // this service loads go through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The isRegistered check avoids a second registration. A registration failure is only
            // logged, and then no swipe events reach getEvenBus.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        instance = this;
        // On API 23 and up without the overlay permission, this onCreate creates no bubble. The
        // settings screen opens only when PlayerPreferences allows asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            try {
                if (PlayerPreferences.shouldAskOverlayPermission(this)) {
                    Intent intentOverLay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    // NEW_TASK is required to start an activity from a service context.
                    intentOverLay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentOverLay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            initBubble();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and so checks the permission again.
        return Service.START_STICKY;
    }


    @Override
    public void onDestroy() {
        try {
            // Wrapped so that a failed removal, for example when initBubble never ran, still lets
            // EventBus unregistration and super.onDestroy run.
            dismissBubble(bubbleLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe
    public void getEvenBus(EventBusEntity event) {
        // Only these two commands are handled and any other is ignored; both fades take 300 ms.
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_open_swipe":
                ViewAnimations.fadeOutGone(bubbleLayout, 300L);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_click_close_swipe":
                ViewAnimations.fadeIn(bubbleLayout, 300L);
                break;
        }
    }

}
