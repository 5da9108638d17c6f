package com.dortalor.iplaymusic.musicplayer.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Base of a view added straight to the WindowManager: it keeps the window manager and the window
 * layout params it was added with, so subclasses can move it.
 */
public abstract class BubbleLayoutCallback extends FrameLayout {
    private WindowManager windowManager;
    private WindowManager.LayoutParams viewParams;

    public BubbleLayoutCallback(Context context) {
        super(context);
    }

    public BubbleLayoutCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayoutCallback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    WindowManager getWindowManager() {
        return windowManager;
    }

    public void setViewParams(WindowManager.LayoutParams params) {
        this.viewParams = params;
    }

    public WindowManager.LayoutParams getViewParams() {
        return viewParams;
    }
}
