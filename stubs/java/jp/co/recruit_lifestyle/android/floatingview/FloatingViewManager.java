// Stand-in for FloatingView (jp.co.recruit_lifestyle.android.floatingview, not served; the app's fork): views floating over other apps.
package jp.co.recruit_lifestyle.android.floatingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each added view goes into its own window over other apps (TYPE_APPLICATION_OVERLAY from
 * Android O, TYPE_PHONE before), placed from the bottom-left corner of the screen. It follows the
 * finger; while it is dragged a trash icon shows at the bottom centre, and the action icon behind
 * it lights up while the view is over it. Dropped on the trash the view reports
 * onFinishFloatingView; dropped elsewhere it goes to the side its move direction says. A tap
 * reports onClickFloatingView, a double tap onOpenFullScreen.
 */
public class FloatingViewManager {
    public static final int DISPLAY_MODE_SHOW_ALWAYS = 1;
    public static final int DISPLAY_MODE_HIDE_ALWAYS = 2;
    /** Hidden while another app shows full screen. */
    public static final int DISPLAY_MODE_HIDE_FULLSCREEN = 3;

    public static final float SHAPE_CIRCLE = 1.0f;
    public static final float SHAPE_RECTANGLE = 1.4142f;

    public static final int MOVE_DIRECTION_DEFAULT = 0;
    public static final int MOVE_DIRECTION_LEFT = 1;
    public static final int MOVE_DIRECTION_RIGHT = 2;
    public static final int MOVE_DIRECTION_NONE = 3;

    /** floatingViewX/Y left at this value put the view at the right edge / the top. */
    public static final int DEFAULT_POSITION = Integer.MIN_VALUE;

    private static final long MOVE_ANIMATION_MS = 250;

    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private final List<Floating> floatings = new ArrayList<>();
    private int fixedTrashIconId;
    private int actionTrashIconId;
    private FrameLayout trashLayout;
    private ImageView fixedTrashView;
    private ImageView actionTrashView;
    private WindowManager.LayoutParams trashParams;
    private int displayMode = DISPLAY_MODE_SHOW_ALWAYS;
    private boolean otherAppFullScreen;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setFixedTrashIconImage(int resId) {
        fixedTrashIconId = resId;
        if (fixedTrashView != null) {
            fixedTrashView.setImageResource(resId);
        }
    }

    public void setActionTrashIconImage(int resId) {
        actionTrashIconId = resId;
        if (actionTrashView != null) {
            actionTrashView.setImageResource(resId);
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        applyVisibility();
    }

    public void addViewToWindow(View view, Options options) {
        DisplayMetrics metrics = screen();
        Floating floating = new Floating(view, options);
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        WindowManager.LayoutParams params = floating.params;
        params.x = options.floatingViewX == DEFAULT_POSITION ? metrics.widthPixels - w + options.overMargin : options.floatingViewX;
        params.y = options.floatingViewY == DEFAULT_POSITION ? metrics.heightPixels - h : options.floatingViewY;
        clamp(floating, w, h);
        if (trashLayout == null) {
            addTrash();
        }
        windowManager.addView(floating.container, params);
        floatings.add(floating);
        applyVisibility();
        floating.moveToSide(w, options.animateInitialMove);
    }

    public void removeAllViewToWindow() {
        for (Floating floating : floatings) {
            floating.cancelAnimation();
            if (floating.container.isAttachedToWindow()) {
                windowManager.removeViewImmediate(floating.container);
            }
            // the caller's view is let go, so it can be added to a window again
            floating.container.removeAllViews();
        }
        floatings.clear();
        if (trashLayout != null) {
            if (trashLayout.isAttachedToWindow()) {
                windowManager.removeViewImmediate(trashLayout);
            }
            trashLayout = null;
            fixedTrashView = null;
            actionTrashView = null;
        }
    }

    private static int overlayType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }

    private DisplayMetrics screen() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private void applyVisibility() {
        boolean show = displayMode == DISPLAY_MODE_SHOW_ALWAYS
                || (displayMode == DISPLAY_MODE_HIDE_FULLSCREEN && !otherAppFullScreen);
        for (Floating floating : floatings) {
            floating.container.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void addTrash() {
        trashLayout = new FrameLayout(context);
        actionTrashView = new ImageView(context);
        fixedTrashView = new ImageView(context);
        if (actionTrashIconId != 0) {
            actionTrashView.setImageResource(actionTrashIconId);
        }
        if (fixedTrashIconId != 0) {
            fixedTrashView.setImageResource(fixedTrashIconId);
        }
        actionTrashView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams centred = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        trashLayout.addView(actionTrashView, centred);
        trashLayout.addView(fixedTrashView, new FrameLayout.LayoutParams(centred));
        trashLayout.setVisibility(View.GONE);
        trashParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        trashParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        trashParams.y = trashMargin();
        windowManager.addView(trashLayout, trashParams);
    }

    private int trashMargin() {
        return (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The trash is shown and hidden at once here, with no animation; the FloatingView library
     * animates the trash in and out.
     */
    private void showTrash(boolean show) {
        if (trashLayout != null) {
            trashLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            if (!show) {
                actionTrashView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** Whether the view's shape (circle, or square by its half diagonal) touches the trash. */
    private boolean overTrash(Floating floating, int w, int h) {
        if (trashLayout == null || trashLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        DisplayMetrics metrics = screen();
        float trashRadius = Math.max(fixedTrashView.getWidth(), fixedTrashView.getHeight()) / 2f;
        float trashX = metrics.widthPixels / 2f;
        float trashY = trashMargin() + trashLayout.getHeight() / 2f;
        float x = floating.params.x + w / 2f;
        float y = floating.params.y + h / 2f;
        float radius = Math.min(w, h) / 2f * floating.options.shape;
        float dx = x - trashX;
        float dy = y - trashY;
        return Math.sqrt(dx * dx + dy * dy) < trashRadius + radius;
    }

    private void clamp(Floating floating, int w, int h) {
        DisplayMetrics metrics = screen();
        int margin = floating.options.overMargin;
        WindowManager.LayoutParams p = floating.params;
        p.x = Math.max(-margin, Math.min(p.x, metrics.widthPixels - w + margin));
        p.y = Math.max(-margin, Math.min(p.y, metrics.heightPixels - h + margin));
    }

    /** One floating view: its window, its options and its touch handling. */
    private final class Floating {
        final Options options;
        final FrameLayout container;
        final WindowManager.LayoutParams params;
        private final GestureDetector taps;
        private final int touchSlop;
        private ValueAnimator animator;
        private float downRawX;
        private float downRawY;
        private int downX;
        private int downY;
        private boolean dragging;

        Floating(View view, Options options) {
            this.options = options;
            container = new FrameLayout(context);
            container.addView(view);
            params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, overlayType(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    listener.onClickFloatingView();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    listener.onOpenFullScreen();
                    return true;
                }
            });
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onTouchEvent(event);
                }
            });
            container.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    otherAppFullScreen = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
                    applyVisibility();
                }
            });
        }

        boolean onTouchEvent(MotionEvent event) {
            int w = container.getWidth();
            int h = container.getHeight();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cancelAnimation();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = params.x;
                    downY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        showTrash(true);
                    }
                    if (dragging) {
                        params.x = downX + (int) dx;
                        params.y = downY - (int) dy;
                        clamp(this, w, h);
                        update();
                        // This stub only shows or hides the action icon; the FloatingView library
                        // also enlarges it and draws the floating view onto the trash while the
                        // two meet.
                        actionTrashView.setVisibility(overTrash(this, w, h) ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        boolean drop = overTrash(this, w, h);
                        showTrash(false);
                        dragging = false;
                        if (drop) {
                            listener.onFinishFloatingView();
                        } else {
                            moveToSide(w, true);
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
            if (!dragging) {
                taps.onTouchEvent(event);
            }
            return true;
        }

        /** Goes to the left or right edge as moveDirection says (the nearer one by default). */
        void moveToSide(int w, boolean animate) {
            if (options.moveDirection == MOVE_DIRECTION_NONE) {
                update();
                return;
            }
            DisplayMetrics metrics = screen();
            boolean left;
            if (options.moveDirection == MOVE_DIRECTION_LEFT) {
                left = true;
            } else if (options.moveDirection == MOVE_DIRECTION_RIGHT) {
                left = false;
            } else {
                left = params.x + w / 2 < metrics.widthPixels / 2;
            }
            int target = left ? -options.overMargin : metrics.widthPixels - w + options.overMargin;
            if (!animate) {
                params.x = target;
                update();
                return;
            }
            cancelAnimation();
            // This stub always slides the view to the side over a fixed 250 ms; the FloatingView
            // library can instead move it with physics (Options.usePhysics) and a fling.
            animator = ValueAnimator.ofInt(params.x, target);
            animator.setDuration(MOVE_ANIMATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.x = (Integer) animation.getAnimatedValue();
                    update();
                }
            });
            animator.start();
        }

        void cancelAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        private void update() {
            if (container.isAttachedToWindow()) {
                windowManager.updateViewLayout(container, params);
            }
        }
    }

    /** How a floating view looks and moves. */
    public static class Options {
        /** SHAPE_CIRCLE or SHAPE_RECTANGLE: the ratio used when testing the view against the trash. */
        public float shape = SHAPE_CIRCLE;
        /** How far, in pixels, the view may go past the screen's edges. */
        public int overMargin = 0;
        /** Initial x from the left edge, in pixels; DEFAULT_POSITION for the right edge. */
        public int floatingViewX = DEFAULT_POSITION;
        /** Initial y from the bottom edge, in pixels; DEFAULT_POSITION for the top. */
        public int floatingViewY = DEFAULT_POSITION;
        /** MOVE_DIRECTION_*: where the view goes when let go. */
        public int moveDirection = MOVE_DIRECTION_DEFAULT;
        /** Whether the first move to the side is animated. */
        public boolean animateInitialMove = true;
    }
}
