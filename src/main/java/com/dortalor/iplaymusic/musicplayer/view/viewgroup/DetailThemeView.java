/*
 * A full-screen detail panel for one store theme that lets the user buy, download, apply or delete
 * it. create inflates the panel and passes the host container through the overridden setTag. show
 * then stores the theme and its SkuDetails and calls attach, which empties the container,
 * registers on the default EventBus, adds the panel and binds its views. Binding ends in
 * refreshState, which picks the main button's label and the sale badge from the active theme, the
 * download state and the purchase state. Taps on the buttons start downloads, post purchase
 * requests, apply or delete the theme, and the results come back as EventBus events in
 * getEventBus, which update the same buttons. The main button's text doubles as its state, because
 * onClick branches by comparing that text with string resources.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.anjlab.android.iab.v3.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.store.RecommendedThemeAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks and touches, and returns true from onTouch for the root layout so that
 * every touch there counts as handled.
 */
public class DetailThemeView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    private ImageButton backButton;
    private TextView themeNameView;
    private ImageView bannerView;
    Button downloadButton;
    private TextView descriptionView;
    private RelativeLayout rootLayout;
    Button removeButton;
    private TextView themeNameTopView;
    RecyclerView recommendedList;
    private TextView oldPriceView;
    private CircleImageView saleBadge;
    RecommendedThemeAdapter listener;
    /**
     * Source of the price shown on the main button: priceValue gives the amount and currency gives
     * the suffix.
     */
    private SkuDetails skuDetails;
    /**
     * Rebuilt on every refreshState call and reused when a failed purchase puts the price label
     * back.
     */
    private DecimalFormat priceFormat;
    private boolean showing = false;
    /**
     * Set by show and setThemeData and cleared to null by hide.
     */
    Themes theme = null;
    List<Themes> recommendedThemes = new ArrayList<>();
    Context context;
    /**
     * Assigned only through the overridden setTag, so create must run before show for attach to
     * have a container.
     */
    ViewGroup container;

    public DetailThemeView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates with a null parent, so the panel joins the view tree only later in attach, and
     * passes the container through setTag, which copies it into the container field.
     */
    public static DetailThemeView create(Context context, ViewGroup container) {
        DetailThemeView detailThemeView;
        detailThemeView = (DetailThemeView) LayoutInflater.from(context).inflate(R.layout.detail_theme_layout, null);
        detailThemeView.setTag(container);
        return detailThemeView;
    }

    /**
     * Removing the container's existing children first leaves this panel as its only child after
     * addView, and the isRegistered check lets show be called again without registering twice.
     */
    private void attach() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(this);
        // Views are looked up after the panel is added, and bindViews in turn runs refreshState,
        // so the fields set in show must already hold the theme and price.
        bindViews();
    }

    private void bindViews() {
        backButton = (ImageButton) this.findViewById(R.id.imb_detail_theme_layout__back);
        themeNameView = (TextView) this.findViewById(R.id.txv_detail_theme_layout__nameTheme);
        bannerView = (ImageView) this.findViewById(R.id.imv_detail_theme_layout__banner);
        downloadButton = (Button) this.findViewById(R.id.btn_detail_theme_layout__downloadTheme);
        descriptionView = (TextView) this.findViewById(R.id.txv_detail_theme_layout__desTheme);
        rootLayout = (RelativeLayout) this.findViewById(R.id.rll_detail_theme_layout__root);
        removeButton = (Button) this.findViewById(R.id.btn_detail_theme_layout__removeTheme);
        themeNameTopView = (TextView) this.findViewById(R.id.txv_detail_theme_layout__nameThemeTop);
        saleBadge = (CircleImageView) this.findViewById(R.id.imv_detail_theme_layout__sale);
        recommendedList = (RecyclerView) this.findViewById(R.id.rcv_detail_theme_layout__recommended);
        oldPriceView = (TextView) this.findViewById(R.id.txv_detail_theme_layout__priceOld);
        // OR-ing in the strike-through flag keeps the flags the TextView already had, so the old
        // price is drawn crossed out.
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Recommended themes are laid out in a vertical grid of three columns.
        recommendedList.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recommendedList.setHasFixedSize(true);
        removeButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        rootLayout.setOnTouchListener(this);
        // Called last because refreshState writes into the views that were just looked up.
        refreshState();
    }

    private void refreshState() {
        // '.' is the decimal separator and a space groups thousands, with at most two decimals:
        // 1234.5 prints as "1 234.5" and 3.0 prints as "3".
        priceFormat = (DecimalFormat) NumberFormat.getInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        priceFormat.setDecimalFormatSymbols(symbols);
        priceFormat.applyPattern("#,###.##");
        // With no theme the labels keep their previous content, but the background task at the end
        // still starts.
        if (theme != null) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Purchase", "Select Theme", theme.getTitle());
            themeNameView.setText(theme.getTitle());
            descriptionView.setText(theme.getDes());
            themeNameTopView.setText(theme.getTitle());
            Glide
                    .with(context)
                    .load(theme.getBanner())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .animate(R.anim.alpha_in)
                    .error(R.drawable.banner_default)
                    .into(bannerView);

            // An active theme takes precedence, so it shows the applied label even if the later
            // download and purchase checks would also match.
            if (PlayerPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
                downloadButton.setText(R.string.applied);
                removeButton.setVisibility(VISIBLE);
                oldPriceView.setVisibility(View.INVISIBLE);
                downloadButton.setEnabled(true);
            } else if (!ThemeManager.isThemeDownloaded(theme)) {
                // A theme that is purchased but not downloaded gets the download label, which
                // onClick treats as a request to start the download.
                if (theme.isPurchased()) {
                    downloadButton.setText(R.string.download);
                    removeButton.setVisibility(View.INVISIBLE);
                    oldPriceView.setVisibility(View.INVISIBLE);
                    downloadButton.setEnabled(true);
                } else {
                    // Only a price of exactly 0.0 shows the free label; any other value shows the
                    // formatted price and currency.
                    if (skuDetails.priceValue == 0.0)
                        downloadButton.setText(R.string.free);
                    else
                        downloadButton.setText(priceFormat.format(skuDetails.priceValue) + " " + skuDetails.currency);
                    downloadButton.setEnabled(true);
                    if (theme.getSale_percent() != 0) {
                        // Price before the sale discount was applied
                        Double oldPrice = skuDetails.priceValue / (1.0 - (theme.getSale_percent() / 100.0));
                        // With priceValue 3.0 and sale_percent 25 the line above gives 3.0 / 0.75
                        // = 4.0, which is shown as "4" followed by the currency.
                        oldPriceView.setVisibility(View.VISIBLE);
                        oldPriceView.setText(priceFormat.format(oldPrice) + " " + skuDetails.currency);
                        removeButton.setVisibility(View.INVISIBLE);
                    } else {
                        removeButton.setVisibility(View.INVISIBLE);
                        oldPriceView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // A downloaded theme that is not active gets the set-theme label, which onClick
                // treats as a request to apply it.
                downloadButton.setText(R.string.set_theme);
                removeButton.setVisibility(VISIBLE);
                oldPriceView.setVisibility(View.INVISIBLE);
                downloadButton.setEnabled(true);

            }

            // Only the value "none" hides the badge; any other status shows it, and a status other
            // than sale, hot or new leaves the label empty.
            if (theme.getSell_status().equals("none")) {
                saleBadge.setVisibility(INVISIBLE);
                AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Show Detail Theme Screen", "Theme normal");
            } else {
                saleBadge.setVisibility(VISIBLE);
                String label = "";
                switch (theme.getSell_status()) {
                    case "sale":
                        // A sale_percent of 30 gives the badge text "-30%".
                        label = "-" + theme.getSale_percent() + "%";
                        AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Show Detail Theme Screen", "Theme sale off_(" + label + ")");
                        break;
                    case "hot":
                        label = context.getString(R.string.hot);
                        AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Show Detail Theme Screen", "Theme Hot");
                        break;
                    case "new":
                        label = context.getString(R.string.new_theme);
                        AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Show Detail Theme Screen", "Theme New");
                        break;
                }
                // The label is drawn as a round red image sized 30sdp with white bold 10sdp text
                // and placed in the badge view.
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .width(context.getResources().getDimensionPixelSize(R.dimen._30sdp))
                        .height(context.getResources().getDimensionPixelSize(R.dimen._30sdp))
                        .textColor(context.getResources().getColor(R.color.white))
                        .bold()
                        .fontSize(context.getResources().getDimensionPixelSize(R.dimen._10sdp))
                        .endConfig()
                        .buildRound(label, context.getResources().getColor(R.color.red_FB252A));
                saleBadge.setImageDrawable(drawable);
            }
        }

        // Runs on each refreshState call, whether or not a theme is set, and hands this view to
        // ThemeDataCallback on the shared thread pool.
        new TaskAsyncTask(new ThemeDataCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reuses the views already bound by attach, so it must run after show has attached the panel.
     */
    public void setThemeData(Themes theme, SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        this.theme = theme;
        refreshState();
    }

    /**
     * The slide-out starts before the state is cleared, and the listener receives both this view
     * and the one being animated; after unregistering, download and purchase events no longer
     * reach the panel.
     */
    public void hide(DetailThemeView detailThemeView) {
        SlideAnimations.slideAndFadeOut(detailThemeView, ScreenUtils.getScreenWidth(context), 300, new ThemeViewHideListener(this, detailThemeView));
        showing = false;
        theme = null;
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The theme and price are stored before attach because attach ends in refreshState, which
     * reads both.
     */
    public void show(DetailThemeView detailThemeView, Themes theme, SkuDetails skuDetails) {
        SlideAnimations.slideAndFadeIn(detailThemeView, ScreenUtils.getScreenWidth(context), 300);
        showing = true;
        this.theme = theme;
        this.skuDetails = skuDetails;
        attach();
        requestLayout();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Handles download, purchase and theme-change events; with greenrobot's default thread mode it
     * runs on the posting thread, and only the completed-download case switches to the UI thread
     * explicitly.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {

        switch (eventBusEntity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_download_theme_downloading":
                // For download events getCurrentTime carries a theme id, so only events for the
                // displayed theme change the buttons.
                if (theme.getTheme_id().equals(eventBusEntity.getCurrentTime())) {
                    downloadButton.setText(R.string.downloading);
                    downloadButton.setEnabled(false);
                    removeButton.setVisibility(INVISIBLE);
                    oldPriceView.setVisibility(View.INVISIBLE);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_download_theme_failed":
                if (theme.getTheme_id().equals(eventBusEntity.getCurrentTime())) {
                    downloadButton.setText(R.string.download);
                    removeButton.setVisibility(View.INVISIBLE);
                    oldPriceView.setVisibility(View.INVISIBLE);
                    downloadButton.setEnabled(true);
                    AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Click Download Theme", "Fail_Error");
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_download_theme_completed":
                ((Activity) context).runOnUiThread(new ThemeDownloadSuccessRunnable(this, eventBusEntity));
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_purchase_theme_suscess":
                downloadButton.setText(R.string.download);
                downloadButton.setEnabled(true);
                removeButton.setVisibility(INVISIBLE);
                oldPriceView.setVisibility(View.INVISIBLE);
                theme.setPurchased(true);
                // For a successful purchase getCurrentTime carries the download URL, which is
                // stored on the theme before the download is requested.
                theme.setUrl_download(eventBusEntity.getCurrentTime());
                downloadButton.setVisibility(VISIBLE);
                AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Click Purchase Theme", "Suscess");
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Purchase", "Pay Theme Success", theme.getTitle());

                Bundle bundle = new Bundle();
                long currentTime = System.currentTimeMillis();
                long firstTime = SwipePreferences.getFirstTimeUseApp(context);
                long diff = currentTime - firstTime;
                // Integer division truncates to whole days: a gap of 259,200,000 ms gives 259,200
                // s / 86,400 = 3, sent as "3day".
                bundle.putString("purchase_time", (int) (diff / 1000 / 86400) + "day");
                bundle.putString("purchase_pack", theme.getTitle());
                // The flag is marked only after logging, so a first purchase made offline is not
                // counted and the next purchase made online logs First_Purchase instead.
                if (!SwipePreferences.isFlagSet(context, "First_Purchase") && NetworkUtils.isConnected(context)) {
                    AnalyticsTracker.getInstance(context).logEvent("First_Purchase", bundle);
                    SwipePreferences.markFlag(context, "First_Purchase");
                }
                AnalyticsTracker.getInstance(context).logEvent("Purchase", bundle);

                // The purchase counter is stored as a string, where empty means no purchase yet; a
                // stored "4" becomes "5".
                String countPurchase = SwipePreferences.getString(context, "purchase_count");
                if (countPurchase.equals(""))
                    SwipePreferences.putString(context, "purchase_count", "1");
                else
                    SwipePreferences.putString(context, "purchase_count", Integer.parseInt(countPurchase) + 1 + "");
                AnalyticsTracker.getInstance(context).logEvent("purchase_count", SwipePreferences.getString(context, "purchase_count"));


                String value = SwipePreferences.getString(context, "purchase_value");
                // Double.parseDouble(value) + skuDetails.priceValue is added as numbers before + "" turns
                // the sum into text: a stored "2.5" plus 1.0 stores "3.5".
                if (value.equals(""))
                    SwipePreferences.putString(context, "purchase_value", skuDetails.priceValue + "");
                else
                    SwipePreferences.putString(context, "purchase_value", Double.parseDouble(value) + skuDetails.priceValue + "");
                AnalyticsTracker.getInstance(context).logEvent("purchase_value", SwipePreferences.getString(context, "purchase_value"));
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_purchase_theme_failed":
                // Puts the price label back so that the next tap falls through to the purchase
                // branch of onClick again.
                downloadButton.setText(priceFormat.format(skuDetails.priceValue) + " " + skuDetails.currency);
                downloadButton.setEnabled(true);
                removeButton.setVisibility(INVISIBLE);
                AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Click Purchase Theme", "Fail_Error");
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Purchase", "Pay Theme Fail", "Error");
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_set_active_theme_from_quick_theme":
                // Ignored unless the displayed theme is downloaded; the label then reads applied
                // only when the event's theme is the one shown.
                if (!ThemeManager.isThemeDownloaded(theme)) break;
                removeButton.setVisibility(VISIBLE);
                oldPriceView.setVisibility(View.INVISIBLE);
                downloadButton.setEnabled(true);
                if (eventBusEntity.getThemes().getTheme_id().equals(theme.getTheme_id())) {
                    downloadButton.setText(R.string.applied);
                } else {
                    downloadButton.setText(R.string.set_theme);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            hide(this);
        } else if (view == downloadButton) {
            if (!downloadButton.getText().toString().equals(context.getString(R.string.set_theme))) {
                if (downloadButton.getText().toString().equals(context.getString(R.string.download))) {
                    if (NetworkUtils.isConnected(context)) {
                        ThemeManager.downloadTheme(context, theme);
                        // The button stays disabled until the downloading, failed or completed
                        // events update it.
                        downloadButton.setEnabled(false);
                        removeButton.setVisibility(View.INVISIBLE);
                        oldPriceView.setVisibility(View.INVISIBLE);
                    } else {
                        ToastUtils.showShortToast(context, context.getString(R.string.error_not_connect_internet));
                        AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Click Download Theme", "Fail_Not connect");
                        return;
                    }
                } else {
                    if (downloadButton.getText().toString().equals(context.getString(R.string.applied))) {
                        ToastUtils.showShortToast(context, context.getString(R.string.this_theme_has_been_applied));
                    } else {
                        // Disabled before the connectivity check so that a second tap cannot post
                        // a second purchase; the offline branch enables it again.
                        downloadButton.setEnabled(false);
                        if (NetworkUtils.isConnected(context)) {
                            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_purchase_theme", theme.getTheme_id()));
                        } else {
                            downloadButton.setEnabled(true);
                            ToastUtils.showShortToast(context, context.getString(R.string.error_not_connect_internet));
                            AnalyticsTracker2.getInstance(context).trackScreenEvent(context, "Detail Theme Screen", "Detail Theme Screen", "Click Purchase Theme", "Fail_not connect");
                            AnalyticsTracker2.getInstance(context).trackEvent(context, "Purchase", "Pay Theme Fail", "Not Connect");
                        }
                    }
                }
            } else {
                // Applying marks the button applied and posts on_set_active_theme so other
                // listeners can react, then runs DetailThemeRefreshTask one second later.
                ThemeManager.applyTheme(context, theme.getTheme_id());
                downloadButton.setText(R.string.applied);
                downloadButton.setEnabled(true);
                removeButton.setVisibility(View.VISIBLE);
                oldPriceView.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_set_active_theme"));
                ToastUtils.showShortToast(context, context.getString(R.string.this_theme_has_been_applied));
                new android.os.Handler().postDelayed(new DetailThemeRefreshTask(this), 1000);
                AnalyticsTracker2.getInstance(context).trackScreenAction(context, "Detail Theme Screen", "Detail Theme Screen", "Click Set Theme");
            }

        } else if (view == removeButton) {
            // Removing the active theme falls back to the default theme first
            if (PlayerPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
                ThemeManager.applyTheme(context, "00_0001");
            }
            // The theme is deleted after any switch away from it, and the on_theme_deleted post
            // lets other subscribers update.
            ThemeManager.deleteTheme(theme.getTheme_id());
            downloadButton.setText(R.string.download);
            downloadButton.setEnabled(true);
            removeButton.setVisibility(View.INVISIBLE);
            oldPriceView.setVisibility(View.INVISIBLE);
            ToastUtils.showShortToast(context, context.getString(R.string.this_theme_has_been_deleted));
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_theme_deleted"));
            AnalyticsTracker2.getInstance(context).trackScreenAction(context, "Detail Theme Screen", "Detail Theme Screen", "Click Remove Theme");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
