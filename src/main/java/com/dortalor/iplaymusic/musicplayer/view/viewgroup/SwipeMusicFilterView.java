/*
 * Builds the filter's tabs, pager and detail host on demand, and hides or shows them when a
 * group's songs open or close. A caller gets the view from create(), fills it with initView(),
 * enables touches with setFilterEnabled(true), and tears it down with release(). Opening requests
 * arrive as EventBus commands through getEventBus, which hands them to showItem; the back button's
 * click undoes that. The pager, tabs, back button and item view are all built in initView, so
 * methods that use them, except isItemShowing, need initView to have run first.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.home.pager.TabPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.view.customview.MusicFilterPartial;
import com.dortalor.iplaymusic.musicplayer.view.customview.SwipeMusicLocalFilterListView;
import com.dortalor.iplaymusic.musicplayer.view.customview.SwipeMusicOnlineFilterListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * The music filter of the swipe screen, inside MusicFilterPartial: two tabbed pages, online
 * (page 0) and local songs (page 1). An album, artist or playlist tapped in a list opens its
 * songs in a SwipeMusicFilterItemView over the pages, with a back button to return.
 */
public class SwipeMusicFilterView extends RelativeLayout implements View.OnClickListener {
    Context context;
    ViewPager pager;
    TabPagerAdapter pagerAdapter;
    ViewGroup tabLayout;
    /**
     * Tab colours and typefaces that styleTabs applies: the selected page's tab is white and bold,
     * the others translucent white in the normal typeface.
     */
    int selectedTextColor = Color.WHITE;
    int normalTextColor = 0x99FFFFFF;
    Typeface selectedTypeface = Typeface.DEFAULT_BOLD;
    Typeface normalTypeface = Typeface.DEFAULT;

    /**
     * The MusicFilterPartial this view is added to in initView and removed from in release.
     */
    private MusicFilterPartial container;
    private ImageButton backButton;
    private FrameLayout itemContainer;
    private SwipeMusicFilterItemView itemView;
    private SwipeMusicOnlineFilterListView onlineList;
    private SwipeMusicLocalFilterListView localList;
    /**
     * While false, touches do not reach the lists (the filter is closed or being dragged).
     */
    private boolean filterEnabled;

    public SwipeMusicFilterView(Context context) {
        this(context, null);
    }

    public SwipeMusicFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Only stores the container; nothing is built or attached until initView is called.
     */
    public static SwipeMusicFilterView create(Context context, MusicFilterPartial container) {
        SwipeMusicFilterView view = new SwipeMusicFilterView(context);
        view.container = container;
        return view;
    }

    /**
     * Builds the tabs, the pages and the detail host, loads both lists and puts the view in its
     * container.
     */
    public void initView() {
        float density = context.getResources().getDisplayMetrics().density;
        int tabHeight = (int) (40 * density);

        backButton = new ImageButton(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(this);
        // The back button is a square as tall as the tab strip (40 dp) in the top-left corner, so
        // it sits over the tabs' area when they are hidden.
        LayoutParams backParams = new LayoutParams(tabHeight, tabHeight);
        backParams.addRule(ALIGN_PARENT_TOP);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backButton, backParams);

        pagerAdapter = new TabPagerAdapter(context);
        onlineList = SwipeMusicOnlineFilterListView.inflateView(context);
        localList = SwipeMusicLocalFilterListView.inflateView(context);
        // Adding order fixes the page indexes: online is page 0 and local is page 1, the index
        // setLocalListEffect and the starting page rely on.
        pagerAdapter.addView(onlineList);
        pagerAdapter.addView(localList);

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // One equal-width tab per adapter page, each weight 1.0 with zero width; its click
        // listener is given the page index i.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tab = new TextView(context);
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new FilterTabClickListener(this, i));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        }
        tabLayout = tabs;
        LayoutParams tabParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        tabParams.addRule(ALIGN_PARENT_TOP);
        addView(tabLayout, tabParams);

        pager = new ViewPager(context);
        pager.setId(ViewCompat.generateViewId());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new SwipeFilterPageChangeListener(this));
        LayoutParams pagerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.topMargin = tabHeight;
        addView(pager, pagerParams);

        // Added after the pager, so the item host is drawn above it, with the same top margin so
        // it covers exactly the pager's area.
        itemContainer = new FrameLayout(context);
        LayoutParams itemParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemParams.topMargin = tabHeight;
        addView(itemContainer, itemParams);
        itemView = SwipeMusicFilterItemView.create(context, itemContainer);

        // Local playback starts on the local page, online playback on the online one.
        int firstPage = AppState.counter == 0 ? 1 : 0;
        pager.setCurrentItem(firstPage, false);
        // Tabs are styled here for the starting page, since setCurrentItem is called without
        // animation during setup.
        styleTabs(firstPage);

        onlineList.selectFilter(0);
        localList.loadSongs(1);

        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            // EventBus throws EventBusException when an object is registered twice; the
            // isRegistered check lets initView run again without that.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    private void styleTabs(int selected) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setTextColor(i == selected ? selectedTextColor : normalTextColor);
            tab.setTypeface(i == selected ? selectedTypeface : normalTypeface);
        }
    }

    /**
     * Reverses initView: stops events first, so no detail can be opened during teardown, then
     * closes any open detail, releases both lists and detaches from the container.
     */
    public void release() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        if (itemView.isShowing()) {
            itemView.hide();
        }
        onlineList.release();
        localList.unregisterEventBus();
        container.removeView(this);
    }

    /**
     * True while an album, artist or playlist is open over the pages.
     */
    public boolean isItemShowing() {
        // Null before initView has built the item view, so this is false rather than failing.
        return itemView != null && itemView.isShowing();
    }

    public ImageButton getImbSwipeMusicfilterLayoutBack() {
        return backButton;
    }

    public ViewPager getVpgSwipeMusicfilterLayoutLocalPager() {
        return pager;
    }

    public void selectPage(int page) {
        pager.setCurrentItem(page);
    }

    /**
     * Needs to be true before any touch reaches the tabs, lists or back button; the field starts
     * false.
     */
    public void setFilterEnabled(boolean enabled) {
        this.filterEnabled = enabled;
    }

    /**
     * Shows or stops the visualizer of the local song list.
     */
    public void setLocalListEffect(boolean enabled) {
        ((SwipeMusicLocalFilterListView) pagerAdapter.getView(1)).setVisibleEffect(enabled);
    }

    /**
     * When disabled this returns true for every event, so no child sees the gesture; onTouchEvent
     * then returns true as well, so the disabled filter also consumes it rather than passing it
     * up.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled filter keeps every touch from the tabs and lists.
        return !filterEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When enabled this falls back to the RelativeLayout default, so touches the children do
        // not take are not consumed here.
        return !filterEnabled || super.onTouchEvent(event);
    }

    /**
     * Opens the songs of the tapped group over the pages; the types are those of
     * SwipeMusicFilterItemView.loadSongs.
     */
    private void showItem(int filterType, Object filterData) {
        itemView.show(filterType, filterData);
        // INVISIBLE rather than GONE keeps the pager and tabs in the layout, so their sizes and
        // the page position are kept for when the back button restores them.
        pager.setVisibility(INVISIBLE);
        tabLayout.setVisibility(INVISIBLE);
        backButton.setVisibility(VISIBLE);
    }

    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        // Each command opens a different detail type, 2 to 6, with the entity that command
        // carries; commands not listed here are ignored.
        switch (entity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_open_album_detail_swipe":
                showItem(2, entity.getAlbumEntity());
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_open_artist_detail_swipe":
                showItem(3, entity.getArtistEntity());
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_open_playlist_detail_swipe":
                showItem(4, entity.getPlaylistEntity());
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_click_detail_hot_playlist":
                showItem(5, entity.getPlaylistCategory());
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_click_detail_my_playlist_swipe":
                showItem(6, entity.getPlaylistOnlineEntity());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener; the click hides the detail and
        // restores what showItem hid.
        if (v == backButton) {
            itemView.hide();
            backButton.setVisibility(GONE);
            pager.setVisibility(VISIBLE);
            tabLayout.setVisibility(VISIBLE);
        }
    }
}
