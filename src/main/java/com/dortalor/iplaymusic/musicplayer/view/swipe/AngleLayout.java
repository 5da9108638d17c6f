package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleItemCommon;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleViewTheme;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.CornerListener;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.CornerView;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.CornerViewTheme;

/**
 * Holds the swipe wheel (AngleView) over its themed background, the close corner and the list
 * indicator, and grows or shrinks all of it from the wheel's corner.
 * <p>
 * state 0 means the wheel is out and 1 that it is put away; AngleLayoutAnimatorListener reports
 * the end of putting it out as onClosed and putting it away as onOpening/onOpened, the names the
 * callback uses. switchType 1 means the wheel is away and an edge swipe brings it out.
 * <p>
 * When its swipe screen (the root view, a SwipeLayout inflated by SwipeService) is in no window,
 * the layout puts it in a full-screen overlay window as the wheel comes out; while the wheel is
 * away that window is hidden and lets touches and keys through to the apps below.
 */
public class AngleLayout extends FrameLayout implements AngleViewCallback, CornerListener {
    private static final long ANIMATION_DURATION = 300L;

    int state = 1;
    /**
     * Set when a put-away starts while the wheel is already away, so the closing callback does
     * not tear the swipe screen down a second time.
     */
    boolean isLocked;
    boolean animationFinished = true;
    AngleLayoutCallback callback;

    private int switchType = 1;
    /**
     * 1 while the wheel is being turned by hand, otherwise 0.
     */
    private int editState;
    /**
     * Set between startSwitch and stopSwitch: the wheel then follows the edge swipe.
     */
    private boolean tracking;
    private boolean resetOnClose;
    private float layoutScale;
    private ValueAnimator scaleAnimator;

    private AngleViewTheme themeView;
    private AngleView angleView;
    private CornerViewTheme cornerThemeView;
    private CornerView cornerView;
    private AngleIndicatorView indicator;
    /**
     * The swipe screen this layout put in an overlay window, or null.
     */
    private View windowRoot;
    private WindowManager.LayoutParams windowParams;

    public AngleLayout(Context context) {
        this(context, null);
    }

    public AngleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts put away.
        setLayoutScale(0);
        // Inflated from XML, the children come in onFinishInflate; built in code, it makes them.
        if (attrs == null) {
            setupChildren();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    /**
     * Takes the wheel background, the wheel, the close corner (icon and touch area) and the
     * indicator from the XML children, found by type, and makes any that the layout file lacks.
     */
    private void setupChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AngleViewTheme) {
                themeView = (AngleViewTheme) child;
            } else if (child instanceof AngleView) {
                angleView = (AngleView) child;
            } else if (child instanceof CornerViewTheme) {
                cornerThemeView = (CornerViewTheme) child;
            } else if (child instanceof CornerView) {
                cornerView = (CornerView) child;
            } else if (child instanceof AngleIndicatorView) {
                indicator = (AngleIndicatorView) child;
            }
        }
        Context context = getContext();
        if (angleView == null) {
            angleView = new AngleView(context);
            addView(angleView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (themeView == null) {
            themeView = new AngleViewTheme(context);
            addView(themeView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int cornerGravity = Gravity.BOTTOM | (angleView.isLeftState() ? Gravity.LEFT : Gravity.RIGHT);
        if (cornerThemeView == null) {
            cornerThemeView = new CornerViewTheme(context);
            addView(cornerThemeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cornerGravity));
        }
        if (cornerView == null) {
            cornerView = new CornerView(context);
            addView(cornerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cornerGravity));
        }
        if (indicator == null) {
            // The indicator sits just above the close corner, which is 14% of the screen width.
            indicator = new AngleIndicatorView(context);
            LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cornerGravity);
            int margin = (int) (8 * getResources().getDisplayMetrics().density);
            indicatorParams.bottomMargin = getResources().getDisplayMetrics().widthPixels * 14 / 100 + margin;
            indicatorParams.leftMargin = margin;
            indicatorParams.rightMargin = margin;
            addView(indicator, indicatorParams);
        }

        // Every part draws on the wheel's side.
        int side = angleView.getPositionState();
        themeView.setPositionState(side);
        cornerThemeView.setPositionState(side);
        cornerView.setPositionState(side);
        angleView.callback = this;
        cornerView.setOnCornerListener(this);
    }

    public void setOnOffListener(AngleLayoutCallback callback) {
        this.callback = callback;
    }

    public AngleView getAngleView() {
        return angleView;
    }

    public AngleIndicatorView getIndicator() {
        return indicator;
    }

    public int getEditState() {
        return editState;
    }

    public int getSwitchType() {
        return switchType;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Grows and shrinks around the wheel's corner.
        setPivotX(angleView.isLeftState() ? 0 : w);
        setPivotY(h);
    }

    private void setLayoutScale(float scale) {
        layoutScale = scale;
        setScaleX(scale);
        setScaleY(scale);
        if (callback != null) {
            callback.onProgressChanged(scale);
        }
    }

    private void stopAnimation() {
        if (scaleAnimator != null) {
            // Listeners are dropped first, so an interrupted animation reports nothing.
            scaleAnimator.removeAllListeners();
            scaleAnimator.removeAllUpdateListeners();
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
    }

    /**
     * Animates to the given scale; newState is 0 to put the wheel out and 1 to put it away.
     */
    private void animateScale(float target, int newState) {
        stopAnimation();
        state = newState;
        switchType = newState == 0 ? 0 : 1;
        animationFinished = false;
        scaleAnimator = ValueAnimator.ofFloat(layoutScale, target);
        scaleAnimator.setDuration(ANIMATION_DURATION);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setLayoutScale((Float) animation.getAnimatedValue());
            }
        });
        scaleAnimator.addListener(new AngleLayoutAnimatorListener(this));
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == 1) {
                    hideWindow();
                }
                // resetAngles turns the wheel back to its first page once it is away.
                if (state == 1 && resetOnClose) {
                    resetOnClose = false;
                    angleView.resetPosition();
                    angleView.applyRotation();
                }
            }
        });
        scaleAnimator.start();
    }

    /**
     * Shows the swipe screen in its overlay window, adding it to the window the first time.
     */
    private void showWindow() {
        View root = getRootView();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowRoot == null && root.getParent() == null && root.getWindowToken() == null) {
            windowParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    0, PixelFormat.TRANSLUCENT);
            windowRoot = root;
            windowManager.addView(windowRoot, windowParams);
        } else if (windowRoot != null) {
            // Touches and keys (back, volume) go to the swipe screen again.
            windowParams.flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            windowManager.updateViewLayout(windowRoot, windowParams);
        }
        if (windowRoot != null) {
            windowRoot.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the overlay window of a put-away wheel so the apps below get touches and keys.
     */
    private void hideWindow() {
        if (windowRoot != null) {
            windowRoot.setVisibility(GONE);
            windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(windowRoot, windowParams);
        }
    }

    /**
     * Puts the wheel out, from whatever size it has now.
     */
    public void openExpanded() {
        isLocked = false;
        showWindow();
        animateScale(1, 0);
    }

    /**
     * An edge swipe has started: the wheel is shown from its corner at its smallest, ready to
     * follow the swipe through setAngleLayoutScale.
     */
    public void openCollapsed() {
        stopAnimation();
        setLayoutScale(0);
        showWindow();
    }

    public void startSwitch() {
        stopAnimation();
        tracking = true;
    }

    public void stopSwitch() {
        tracking = false;
    }

    /**
     * Follows the edge swipe, 0 to 1; ignored outside startSwitch/stopSwitch.
     */
    public void setAngleLayoutScale(float scale) {
        if (tracking) {
            setLayoutScale(Math.max(0, Math.min(1, scale)));
        }
    }

    /**
     * Puts the wheel away.
     */
    public void close() {
        isLocked = layoutScale == 0;
        animateScale(0, 1);
    }

    /**
     * Puts the wheel away from the swipe screen itself (back key, close corner, a tap outside).
     */
    public void closeSwipe() {
        close();
    }

    /**
     * Puts the wheel away and turns it back to its first page.
     */
    public void resetAngles() {
        resetOnClose = true;
        close();
    }

    /**
     * Back to put away at once, with no animation and no open or close callback.
     */
    public void resetState() {
        stopAnimation();
        state = 1;
        switchType = 1;
        editState = 0;
        tracking = false;
        animationFinished = true;
        setLayoutScale(0);
        hideWindow();
    }

    @Override
    public void onCornerTouchUp() {
        closeSwipe();
    }

    // AngleViewCallback

    @Override
    public void onExpand() {
        // A tap on the wheel while it is shrinking brings it back out.
        if (layoutScale < 1) {
            openExpanded();
        }
    }

    @Override
    public void onSwipeProgress(int index, float progress) {
        // The close corner fades while the wheel is turned by hand.
        cornerThemeView.setAlpha(1 - progress);
    }

    @Override
    public void onItemSelected(AngleItemCommon item) {
        if (angleView.getOnAngleClickListener() != null) {
            angleView.getOnAngleClickListener().onViewClicked(item);
        }
    }

    @Override
    public void onSwipeEnabled(boolean enabled) {
        editState = enabled ? 0 : 1;
        if (enabled) {
            cornerThemeView.setAlpha(1);
        }
    }

    @Override
    public void onCollapse() {
        closeSwipe();
    }

    @Override
    public void onSwipeLeftEnd() {
        // The wheel settled on the next page; the corner shows fully again.
        cornerThemeView.setAlpha(1);
    }

    @Override
    public void onSwipeRightEnd() {
        cornerThemeView.setAlpha(1);
    }

    @Override
    public void onReset() {
        editState = 0;
        cornerThemeView.setAlpha(1);
    }
}
