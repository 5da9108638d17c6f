package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ResourceHelper;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.view.customview.AngleItemLayout;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleItemCommon;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.BaseSwipeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe wheel: a quarter circle in a bottom corner of the screen showing one page of items on
 * two rings. Dragging along the wheel turns it by a quarter to the next or previous page; tapping
 * an item runs SwipeItemClickTask and reports the item to the callback.
 * <p>
 * Pages, by item tag (outer ring / inner ring): 0 local (5-8 / 0-4), 1 settings (9-13 / 14-17),
 * 2 online (23-26 / 18-22). rotation is in degrees; every 90 degrees shows the next page, so the
 * three pages repeat every 270 degrees and the whole wheel every 1080.
 */
public class AngleView extends BaseSwipeGroup {
    private static final int[][] OUTER_RING = {{5, 6, 7, 8}, {9, 10, 11, 12, 13}, {23, 24, 25, 26}};
    private static final int[][] INNER_RING = {{0, 3, 2, 1, 4}, {14, 15, 16, 17}, {18, 21, 20, 19, 22}};
    private static final int PAGE_COUNT = 3;
    /**
     * A drag of this many degrees or more turns the wheel to the next page; less springs back.
     */
    private static final float TURN_THRESHOLD = 20.0F;

    Context context;
    Handler handler = new Handler();
    /**
     * The item last tapped; SwipeItemClickTask and the Wi-Fi and Bluetooth tasks update it.
     */
    AngleItemCommon item;
    AngleViewCallback callback;
    /**
     * Set while the wheel turns and shortly after a tap; touches are swallowed meanwhile.
     * ResetFlagRunnable clears it.
     */
    boolean ignoreTouch;
    float rotation;

    // Icons of the wheel items. The play item shows playIcon while playing and pauseIcon while
    // paused; prevIcon and stopIcon are the plain icons of the next (1) and previous (3) items.
    Bitmap prevIcon, playIcon, pauseIcon, stopIcon;
    Bitmap shuffleOnIcon, shuffleOffIcon, repeatOffIcon, repeatOneIcon, repeatAllIcon;
    Bitmap wifiOnIcon, wifiOffIcon, bluetoothOnIcon, bluetoothOffIcon;
    Bitmap icon5, icon6, icon7, icon8, icon9, icon10, icon11, icon12, icon13, icon14, icon15;
    Bitmap icon23, icon24, icon25, icon26;
    Bitmap selectedIcon5, selectedIcon6, selectedIcon7, selectedIcon8;
    Bitmap selectedIcon23, selectedIcon24, selectedIcon25, selectedIcon26;
    /**
     * Icons shown while a one-shot item is held down, by tag; SwipeItemClickTask puts the plain
     * icon back.
     */
    private Bitmap[] pressedIcons = new Bitmap[27];
    int textColor = Color.WHITE;
    int selectedTextColor = Color.WHITE;

    private OnViewClickListener clickListener;
    private AngleItemLayout itemLayout;
    private List<AngleItemCommon> localItems = new ArrayList<>();
    private List<AngleItemCommon> settingItems = new ArrayList<>();
    private List<AngleItemCommon> onlineItems = new ArrayList<>();

    /**
     * Corner the wheel turns around, in this view's coordinates.
     */
    private AnglePoint center;
    private float outerRadius;
    private float innerRadius;
    private int itemSize;

    private boolean swipeLeft;
    private boolean swipeRight;
    private boolean dragging;
    private AnglePoint touchDown;
    private float touchDownAngle;
    private float touchDownRotation;
    private AngleItemCommon pressedItem;
    private int touchSlop;

    public AngleView(Context context) {
        this(context, null);
    }

    public AngleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemSize = getResources().getDimensionPixelSize(R.dimen.angleitem_half_size) * 2;
        center = new AnglePoint(this, 0, 0);
        touchDown = new AnglePoint(this, 0, 0);
        itemLayout = new AngleItemLayout(context);
        addView(itemLayout);
        // Icons are decoded off the main thread; the items appear once they are ready.
        new AngleViewLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setOnAngleClickListener(OnViewClickListener listener) {
        this.clickListener = listener;
    }

    OnViewClickListener getOnAngleClickListener() {
        return clickListener;
    }

    /**
     * All items of the wheel, every page.
     */
    public List<AngleItemCommon> getData() {
        List<AngleItemCommon> data = new ArrayList<>(localItems);
        data.addAll(settingItems);
        data.addAll(onlineItems);
        return data;
    }

    /**
     * The items of the settings page (9-17), which follow the Wi-Fi and Bluetooth state.
     */
    public List<AngleItemCommon> getSettingView() {
        return settingItems;
    }

    // ---- loading, run by AngleViewLoadTask ----

    /**
     * Decodes the current theme's item icons; runs on a worker thread.
     */
    void prepareAngles() {
        BaseThemePropertyEntity theme = ThemeManager.getInstance(context).getCurrentTheme();
        textColor = parseColor(theme.getColorSwipe4(), Color.WHITE);
        selectedTextColor = parseColor(theme.getColorSwipe2(), textColor);

        prevIcon = loadIcon(theme, theme.getIconNameSwipeNext());
        pressedIcons[1] = loadIcon(theme, theme.getIconNameSwipeNextPressed());
        stopIcon = loadIcon(theme, theme.getIconNameSwipePrev());
        pressedIcons[3] = loadIcon(theme, theme.getIconNameSwipePrevPressed());
        playIcon = loadIcon(theme, theme.getIconNameSwipePause());
        pauseIcon = loadIcon(theme, theme.getIconNameSwipePlay());
        repeatOffIcon = loadIcon(theme, theme.getIconNameSwipeRepeatOff());
        repeatOneIcon = loadIcon(theme, theme.getIconNameSwipeRepeatOne());
        repeatAllIcon = loadIcon(theme, theme.getIconNameSwipeRepeatAll());
        shuffleOffIcon = loadIcon(theme, theme.getIconNameSwipeShuffle());
        shuffleOnIcon = loadIcon(theme, theme.getIconNameSwipeShuffleSelected());

        icon5 = loadIcon(theme, theme.getIconNameSwipeAllSong());
        selectedIcon5 = loadIcon(theme, theme.getIconNameSwipeAllSongSelected());
        icon6 = loadIcon(theme, theme.getIconNameSwipeAlbum());
        selectedIcon6 = loadIcon(theme, theme.getIconNameSwipeAlbumSelected());
        icon7 = loadIcon(theme, theme.getIconNameSwipeArtist());
        selectedIcon7 = loadIcon(theme, theme.getIconNameSwipeArtistSelected());
        icon8 = loadIcon(theme, theme.getIconNameSwipePlaylist());
        selectedIcon8 = loadIcon(theme, theme.getIconNameSwipePlaylistSelected());

        icon9 = loadIcon(theme, theme.getIconNameSwipeShare());
        pressedIcons[9] = loadIcon(theme, theme.getIconNameSwipeSharePressed());
        icon10 = loadIcon(theme, theme.getIconNameSwipeOpenSetting());
        pressedIcons[10] = loadIcon(theme, theme.getIconNameSwipeOpenSettingPressed());
        icon11 = loadIcon(theme, theme.getIconNameSwipeVolume());
        pressedIcons[11] = loadIcon(theme, theme.getIconNameSwipeVolumePressed());
        icon12 = loadIcon(theme, theme.getIconNameSwipeMobileData());
        pressedIcons[12] = loadIcon(theme, theme.getIconNameSwipeMobileDataPressed());
        icon13 = loadIcon(theme, theme.getIconNameSwipePlane());
        pressedIcons[13] = loadIcon(theme, theme.getIconNameSwipePlanePressed());
        icon14 = loadIcon(theme, theme.getIconNameSwipeStore());
        pressedIcons[14] = loadIcon(theme, theme.getIconNameSwipeStorePressed());
        icon15 = loadIcon(theme, theme.getIconNameSwipeOpenApp());
        pressedIcons[15] = loadIcon(theme, theme.getIconNameSwipeOpenAppPressed());
        wifiOffIcon = loadIcon(theme, theme.getIconNameSwipeWifi());
        wifiOnIcon = loadIcon(theme, theme.getIconNameSwipeWifiSelected());
        bluetoothOffIcon = loadIcon(theme, theme.getIconNameSwipeBluetooth());
        bluetoothOnIcon = loadIcon(theme, theme.getIconNameSwipeBluetoothSelected());

        icon23 = loadIcon(theme, theme.getIconNameSwipeNewSong());
        selectedIcon23 = loadIcon(theme, theme.getIconNameSwipeNewSongPressed());
        icon24 = loadIcon(theme, theme.getIconNameSwipeHotPlaylist());
        selectedIcon24 = loadIcon(theme, theme.getIconNameSwipeHotPlaylistPressed());
        icon25 = loadIcon(theme, theme.getIconNameSwipeTrackHot());
        selectedIcon25 = loadIcon(theme, theme.getIconNameSwipeTrackHotPressed());
        icon26 = loadIcon(theme, theme.getIconNameSwipeMyPlaylist());
        selectedIcon26 = loadIcon(theme, theme.getIconNameSwipeMyPlaylistPressed());
        // the online page's one-shot items share the local ones' pressed icons
        pressedIcons[19] = pressedIcons[1];
        pressedIcons[21] = pressedIcons[3];
    }

    /**
     * Theme "00_0001" uses app drawables looked up by name, like AngleViewTheme; other themes
     * decode files from their theme folder. A missing icon gives null and the item stays blank.
     */
    private Bitmap loadIcon(BaseThemePropertyEntity theme, String name) {
        try {
            Drawable drawable;
            if (theme.getIdTheme().equals("00_0001")) {
                drawable = context.getResources().getDrawable(ResourceHelper.getDrawableId(context, name));
            } else {
                Bitmap decoded = BitmapUtils.decodeFilePath(context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), name), null);
                if (decoded == null) {
                    return null;
                }
                drawable = BitmapUtils.bitmapToDrawable(context, decoded);
            }
            return BitmapUtils.drawableToSizedBitmap(context, drawable, itemSize);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    /**
     * Back to the first page, with no turn in progress.
     */
    void resetPosition() {
        rotation = 0;
        swipeLeft = false;
        swipeRight = false;
        dragging = false;
        if (callback != null) {
            callback.onReset();
        }
    }

    /**
     * Places the wheel's corner and rings for the current size and side.
     */
    void updateLayout() {
        computeGeometry();
        applyRotation();
    }

    private void computeGeometry() {
        int width = getWidth() > 0 ? getWidth() : ScreenUtils.getScreenWidth(context);
        int height = getHeight() > 0 ? getHeight() : ScreenUtils.getScreenHeight(context);
        // The wheel is 90% of the screen width, the same size AngleViewTheme draws.
        float wheelSize = ScreenUtils.getScreenWidth(context) * 90 / 100F;
        outerRadius = wheelSize * 0.78F;
        innerRadius = wheelSize * 0.5F;
        center.x = isLeftState() ? 0 : width;
        center.y = height;
    }

    /**
     * Builds the items from the decoded icons and shows them.
     */
    void refreshViews() {
        localItems.clear();
        onlineItems.clear();
        for (int tag : OUTER_RING[0]) localItems.add(createItem(tag));
        for (int tag : INNER_RING[0]) localItems.add(createItem(tag));
        for (int tag : OUTER_RING[2]) onlineItems.add(createItem(tag));
        for (int tag : INNER_RING[2]) onlineItems.add(createItem(tag));
        settingItems.clear();
        reloadSettingItems();
        refresh();
    }

    /**
     * The wheel is ready: its state icons follow the player and the preferences.
     */
    void notifyReady() {
        applyRepeat();
        applyShuffle();
        PlayMusicLocalService localService = PlayMusicLocalService.getInstance();
        PlayMusicOnlineService onlineService = PlayMusicOnlineService.getInstance();
        if (AppState.counter == 0) {
            setPlaying(localService != null && localService.isPlaying());
        } else {
            setPlaying(onlineService != null && onlineService.isPlaying());
        }
    }

    private AngleItemCommon createItem(int tag) {
        AngleItemCommon angleItem = new AngleItemCommon(context);
        angleItem.setTag(tag);
        angleItem.setItemIcon(plainIcon(tag));
        angleItem.setTextColor(textColor);
        switch (tag) {
            case 5:
                angleItem.setItemText(context.getString(R.string.all_songs));
                break;
            case 6:
                angleItem.setItemText(context.getString(R.string.albums));
                break;
            case 7:
            case 25:
                angleItem.setItemText(context.getString(R.string.singers));
                break;
            case 8:
                angleItem.setItemText(context.getString(R.string.playlists));
                break;
            case 23:
                angleItem.setItemText(context.getString(R.string.home));
                break;
            case 24:
                angleItem.setItemText(context.getString(R.string.hot_playlist));
                break;
            case 26:
                angleItem.setItemText(context.getString(R.string.my_playlist));
                break;
        }
        return angleItem;
    }

    /**
     * The icon an item shows when nothing is selected or pressed.
     */
    private Bitmap plainIcon(int tag) {
        switch (tag) {
            case 0:
            case 18:
                return repeatOffIcon;
            case 1:
            case 19:
                return prevIcon;
            case 2:
            case 20:
                return pauseIcon;
            case 3:
            case 21:
                return stopIcon;
            case 4:
            case 22:
                return shuffleOffIcon;
            case 5:
                return icon5;
            case 6:
                return icon6;
            case 7:
                return icon7;
            case 8:
                return icon8;
            case 9:
                return icon9;
            case 10:
                return icon10;
            case 11:
                return icon11;
            case 12:
                return icon12;
            case 13:
                return icon13;
            case 14:
                return icon14;
            case 15:
                return icon15;
            case 16:
                return ConnectivityToggles.isWifiEnabled2(context) ? wifiOnIcon : wifiOffIcon;
            case 17:
                return ConnectivityToggles.isBluetoothEnabled() ? bluetoothOnIcon : bluetoothOffIcon;
            case 23:
                return icon23;
            case 24:
                return icon24;
            case 25:
                return icon25;
            default:
                return icon26;
        }
    }

    /**
     * Rebuilds the settings page items, reading the Wi-Fi and Bluetooth state again. Clear the
     * list first with getSettingView().clear(), then call refresh() to show them.
     */
    public void reloadSettingItems() {
        for (int tag : OUTER_RING[1]) settingItems.add(createItem(tag));
        for (int tag : INNER_RING[1]) settingItems.add(createItem(tag));
    }

    /**
     * Puts the current items on the wheel.
     */
    public void refresh() {
        itemLayout.removeAllViews();
        for (AngleItemCommon angleItem : getData()) {
            itemLayout.addView(angleItem);
        }
        applyRotation();
    }

    // ---- playback state ----

    public void setPlaying(boolean playing) {
        for (AngleItemCommon i : getData()) {
            if ((Integer) i.getTag() == 2 || (Integer) i.getTag() == 20) {
                i.setItemIcon(playing ? playIcon : pauseIcon);
            }
        }
    }

    /**
     * Shows the stored repeat mode: 0 off, 1 one, 2 all.
     */
    void applyRepeat() {
        int mode = PlayerPreferences.getRepeatMode(context);
        Bitmap icon = mode == 1 ? repeatOneIcon : mode == 2 ? repeatAllIcon : repeatOffIcon;
        for (AngleItemCommon i : getData()) {
            if ((Integer) i.getTag() == 0 || (Integer) i.getTag() == 18) {
                i.setItemIcon(icon);
            }
        }
    }

    void applyShuffle() {
        Bitmap icon = PlayerPreferences.isShuffle(context) ? shuffleOnIcon : shuffleOffIcon;
        for (AngleItemCommon i : getData()) {
            if ((Integer) i.getTag() == 4 || (Integer) i.getTag() == 22) {
                i.setItemIcon(icon);
            }
        }
    }

    public void updateRepeatMode() {
        applyRepeat();
    }

    public void updateShuffleMode() {
        applyShuffle();
    }

    // ---- rotation ----

    private int pageOf(int tag) {
        for (int page = 0; page < PAGE_COUNT; page++) {
            for (int t : OUTER_RING[page]) if (t == tag) return page;
            for (int t : INNER_RING[page]) if (t == tag) return page;
        }
        return 0;
    }

    /**
     * Places every item for the current rotation. Only the page in view and the one turning in
     * next to it are shown.
     */
    void applyRotation() {
        placeItems();
        itemLayout.requestLayout();
    }

    private void placeItems() {
        int quarter = (int) Math.floor(rotation / 90.0F);
        float fraction = rotation / 90.0F - quarter;
        int pageInView = wrap(quarter, PAGE_COUNT);
        int pageNext = wrap(quarter + 1, PAGE_COUNT);
        for (int page = 0; page < PAGE_COUNT; page++) {
            placeRing(OUTER_RING[page], outerRadius, page, pageInView, pageNext, fraction);
            placeRing(INNER_RING[page], innerRadius, page, pageInView, pageNext, fraction);
        }
    }

    private void placeRing(int[] tags, float radius, int page, int pageInView, int pageNext, float fraction) {
        for (int index = 0; index < tags.length; index++) {
            AngleItemCommon angleItem = findItem(tags[index]);
            if (angleItem == null) {
                continue;
            }
            if (page != pageInView && page != pageNext) {
                angleItem.setVisibility(INVISIBLE);
                continue;
            }
            int slot = page == pageInView ? 0 : 1;
            // Degrees from the wheel's horizontal edge, spread evenly over the quarter.
            double local = 90.0 * (index + 0.5) / tags.length + (slot - fraction) * 90.0;
            // The right wheel opens from pointing left (180) to up (270); the left one mirrors it.
            double angle = Math.toRadians(isLeftState() ? 360.0 - local : 180.0 + local);
            angleItem.setParentPosition((float) (center.x + radius * Math.cos(angle)),
                    (float) (center.y + radius * Math.sin(angle)));
            angleItem.setVisibility(local > -45 && local < 135 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * value modulo count, never negative (Math.floorMod needs API 24).
     */
    private static int wrap(int value, int count) {
        return ((value % count) + count) % count;
    }

    private AngleItemCommon findItem(int tag) {
        for (AngleItemCommon angleItem : getData()) {
            if ((Integer) angleItem.getTag() == tag) {
                return angleItem;
            }
        }
        return null;
    }

    /**
     * The page in view: 0 local, 1 settings, 2 online.
     */
    int getCurrentPage() {
        return wrap(Math.round(rotation / 90.0F), PAGE_COUNT);
    }

    boolean isSwipeLeft() {
        return swipeLeft;
    }

    boolean isSwipeRight() {
        return swipeRight;
    }

    /**
     * End of a turn: the wheel settles on a whole page and takes touches again shortly after.
     */
    void finishRotation() {
        rotation = Math.round(rotation / 90.0F) * 90.0F;
        applyRotation();
        handler.postDelayed(new ResetFlagRunnable(this), 100L);
        if (callback != null) {
            callback.onSwipeEnabled(true);
        }
    }

    void handleSwipeLeft(int quarterTurns) {
        swipeLeft = false;
        rotation = wrap(quarterTurns, 12) * 90.0F;
        applyRotation();
        if (callback != null) {
            callback.onSwipeLeftEnd();
        }
    }

    void handleSwipeRight(int quarterTurns) {
        swipeRight = false;
        rotation = wrap(quarterTurns, 12) * 90.0F;
        applyRotation();
        if (callback != null) {
            callback.onSwipeRightEnd();
        }
    }

    private void rotateTo(float target) {
        ignoreTouch = true;
        ValueAnimator animator = ValueAnimator.ofFloat(rotation, target);
        animator.setDuration(250L);
        animator.addUpdateListener(new RotationUpdateListener(this));
        animator.addListener(new RotationAnimatorListener(this));
        animator.start();
    }

    // ---- touch ----

    /**
     * Angle of a point around the wheel's corner, in degrees, growing the way the wheel turns.
     */
    private float angleAround(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - center.y, x - center.x));
        return (float) (isLeftState() ? -degrees : degrees);
    }

    private AngleItemCommon itemAt(float x, float y) {
        float halfSize = itemSize / 2F;
        for (AngleItemCommon angleItem : getData()) {
            if (angleItem.getVisibility() == VISIBLE
                    && Math.abs(angleItem.getParentX() - x) <= halfSize
                    && Math.abs(angleItem.getParentY() - y) <= halfSize) {
                return angleItem;
            }
        }
        return null;
    }

    private void setPressedScale(View target, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(100L);
        animator.addUpdateListener(new ScaleUpdateListener(this, target));
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ignoreTouch) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown.x = event.getX();
                touchDown.y = event.getY();
                touchDownAngle = angleAround(event.getX(), event.getY());
                touchDownRotation = rotation;
                dragging = false;
                pressedItem = itemAt(event.getX(), event.getY());
                if (pressedItem != null) {
                    int tag = (Integer) pressedItem.getTag();
                    if (pressedIcons[tag] != null) {
                        pressedItem.setItemIcon(pressedIcons[tag]);
                    }
                    setPressedScale(pressedItem, 1.0F, 1.2F);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - touchDown.x, event.getY() - touchDown.y) > touchSlop
                        && Math.hypot(touchDown.x - center.x, touchDown.y - center.y) <= outerRadius + itemSize) {
                    dragging = true;
                    if (pressedItem != null) {
                        int tag = (Integer) pressedItem.getTag();
                        if (pressedIcons[tag] != null) {
                            pressedItem.setItemIcon(plainIcon(tag));
                        }
                        setPressedScale(pressedItem, 1.2F, 1.0F);
                        pressedItem = null;
                    }
                    if (callback != null) {
                        callback.onSwipeEnabled(false);
                    }
                }
                if (dragging) {
                    float delta = angleAround(event.getX(), event.getY()) - touchDownAngle;
                    // Keep the drag within half a turn so crossing the axis does not jump.
                    if (delta > 180) delta -= 360;
                    if (delta < -180) delta += 360;
                    rotation = touchDownRotation - delta;
                    applyRotation();
                    if (callback != null) {
                        callback.onSwipeProgress(getCurrentPage(), Math.min(1.0F, Math.abs(delta) / 90.0F));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    float turned = rotation - touchDownRotation;
                    if (turned >= TURN_THRESHOLD) {
                        swipeLeft = true;
                        rotateTo(touchDownRotation + 90.0F);
                    } else if (turned <= -TURN_THRESHOLD) {
                        swipeRight = true;
                        rotateTo(touchDownRotation - 90.0F);
                    } else {
                        rotateTo(touchDownRotation);
                    }
                } else if (pressedItem != null) {
                    setPressedScale(pressedItem, 1.2F, 1.0F);
                    performItemClick(pressedItem);
                    pressedItem = null;
                } else if (callback != null) {
                    // A tap beyond the wheel puts it away; a tap on the wheel itself opens it fully.
                    if (Math.hypot(event.getX() - center.x, event.getY() - center.y) > outerRadius + itemSize) {
                        callback.onCollapse();
                    } else {
                        callback.onExpand();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pressedItem != null) {
                    int tag = (Integer) pressedItem.getTag();
                    if (pressedIcons[tag] != null) {
                        pressedItem.setItemIcon(plainIcon(tag));
                    }
                    setPressedScale(pressedItem, 1.2F, 1.0F);
                    pressedItem = null;
                }
                if (dragging) {
                    dragging = false;
                    rotateTo(touchDownRotation);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Updates the tapped item's icons through SwipeItemClickTask, which then reports it to the
     * callback. Touches are ignored for 300 ms so a double tap does not act twice.
     */
    private void performItemClick(AngleItemCommon tapped) {
        this.item = tapped;
        ignoreTouch = true;
        new SwipeItemClickTask(this).run();
        handler.postDelayed(new ResetFlagRunnable(this), 300L);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(ScreenUtils.getScreenWidth(context), widthMeasureSpec);
        int height = resolveSize(ScreenUtils.getScreenHeight(context), heightMeasureSpec);
        setMeasuredDimension(width, height);
        itemLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Items are placed before the item layout lays them out; a new size moves the corner.
        if (changed) {
            computeGeometry();
            placeItems();
        }
        itemLayout.layout(0, 0, r - l, b - t);
    }

    @Override
    public void setPositionState(int positionState) {
        super.setPositionState(positionState);
        updateLayout();
    }
}
