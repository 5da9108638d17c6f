// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): a button that opens a list of other swipe apps.
package com.elvodex.swipeconflict.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvodex.swipeconflict.core.SwipeConflictManager;
import com.elvodex.swipeconflict.model.SwipeItem;

import java.util.ArrayList;

/**
 * A round button at the bottom right; a tap expands the items (the other swipe apps
 * SwipeConflictManager knows) above it and a second tap collapses them. The menu shows only when
 * there are items: with no server to name any, it stays hidden.
 */
public class FloatingActionsMenu extends ViewGroup {
    private float spacing;
    private float buttonSize;
    private int duration = 300;
    private SwipeMenuListener listener;
    private final View mainButton;
    private final ArrayList<SwipeItem> items = new ArrayList<>();
    private final ArrayList<TextView> itemViews = new ArrayList<>();
    private boolean expanded;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mainButton = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#2196F3"));
        mainButton.setBackground(circle);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        addView(mainButton);
        setVisibility(GONE);
    }

    /**
     * @param spacing     gap between the items, in pixels
     * @param buttonSize  size of the round button, in pixels
     * @param duration    length of the show, expand and collapse animations, in milliseconds
     */
    public void setup(float spacing, float buttonSize, int duration, SwipeMenuListener listener) {
        this.spacing = spacing;
        this.buttonSize = buttonSize;
        this.duration = duration;
        this.listener = listener;
        requestLayout();
    }

    /** Fades the menu in, if there is any item to offer. */
    public void showMenu() {
        loadItems();
        animate().cancel();
        if (items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(duration);
    }

    /** Fades the menu out over durationMs, then removes it from the layout. */
    public void hideMenu(int durationMs) {
        animate().cancel();
        animate().alpha(0f).setDuration(durationMs).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void expand() {
        expanded = true;
        for (TextView view : itemViews) {
            view.setAlpha(0f);
            view.setVisibility(VISIBLE);
            view.animate().alpha(1f).setDuration(duration);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (expanded && listener != null) {
                    listener.onExpandComplete();
                }
            }
        }, duration);
    }

    public void collapse() {
        expanded = false;
        for (final TextView view : itemViews) {
            view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!expanded) {
                        view.setVisibility(GONE);
                    }
                }
            });
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!expanded && listener != null) {
                    listener.onCollapseComplete();
                }
            }
        }, duration);
    }

    /** Rebuilds the item views from the items. */
    public void refresh() {
        for (TextView view : itemViews) {
            removeView(view);
        }
        itemViews.clear();
        for (final SwipeItem item : items) {
            TextView view = new TextView(getContext());
            view.setText(item.getTitle());
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (buttonSize / 4);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable pill = new GradientDrawable();
            pill.setCornerRadius(buttonSize / 2);
            pill.setColor(Color.parseColor("#CC000000"));
            view.setBackground(pill);
            view.setVisibility(expanded ? VISIBLE : GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapse();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            itemViews.add(view);
            addView(view);
        }
        requestLayout();
    }

    /** Takes the current list of swipe apps; a change is reported to the listener. */
    private void loadItems() {
        ArrayList<SwipeItem> latest = SwipeConflictManager.getInstance().getSwipeApps();
        if (latest.equals(items)) {
            return;
        }
        items.clear();
        items.addAll(latest);
        refresh();
        if (listener != null) {
            listener.onItemsChanged(new ArrayList<>(items));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) buttonSize;
        mainButton.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        int width = size;
        int height = size;
        for (TextView view : itemViews) {
            if (view.getVisibility() == GONE) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = Math.max(width, view.getMeasuredWidth());
            height += view.getMeasuredHeight() + (int) spacing;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        mainButton.layout(right - mainButton.getMeasuredWidth(), bottom - mainButton.getMeasuredHeight(), right, bottom);
        bottom -= mainButton.getMeasuredHeight();
        for (TextView view : itemViews) {
            if (view.getVisibility() == GONE) {
                continue;
            }
            bottom -= (int) spacing;
            view.layout(right - view.getMeasuredWidth(), bottom - view.getMeasuredHeight(), right, bottom);
            bottom -= view.getMeasuredHeight();
        }
    }
}
