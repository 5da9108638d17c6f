/*
 * A multi-step, full-screen onboarding overlay that is inflated from a layout and placed into a
 * host ViewGroup. It moves through three panels: an intro, a permissions panel, and a loading
 * panel with a progress bar. The permissions panel tracks runtime microphone and storage
 * permissions and the draw-over-other-apps permission. It asks other code for permission prompts
 * by posting EventBus commands, and it learns results, loading progress and swipe or home events
 * from commands it receives. The expected order is create, then show2 (which attaches the view and
 * binds its children), then hide, hideAnimated or completeTutorial. The two grant flags decide
 * whether the start button moves on or opens a dialog.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.media.SystemUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.receiver.HomeKeyWatcher;
import com.dortalor.iplaymusic.musicplayer.view.dialog.ActiveAllPermissionDialog;
import com.dortalor.iplaymusic.musicplayer.view.dialog.PermissionConfirmListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Acting as its own click, touch and dialog-confirm listener sends every wired control, every
 * touch on the three panels and the permission dialog's confirm action into this single object,
 * where they share the grant flags.
 */
public class AnimationTutorialView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, PermissionConfirmListener {
    private static final String TAG = AnimationTutorialView.class.getName();
    private AnimationTutorialView rootView;

    ImageView fingerImage;
    private LinearLayout beforeTryLayout;
    private ImageView topImage;
    private ImageView bottomImage;
    private Button okButton;

    private LinearLayout allowPermissionLayout;

    private TextView showPermissionsText;
    private TextView activeSwipeText;
    private Button startButton;

    private TextView permissionText;
    private TextView permissionText2;
    private TextView activeSwipeText1;
    private TextView activeSwipeText2;
    private ImageView doneImage;
    private ImageView doneImage2;

    private RelativeLayout tryLayout;

    private WebView policyWebView;

    private TextView policyLinkText;

    /**
     * Set true by show2 and false by both hide paths; isShowing returns it.
     */
    private boolean shown = false;
    /**
     * The two grant flags mirror the two checkmark rows and are rewritten by bindViews,
     * refreshPermissionState and incoming events; start proceeds only when both are true.
     */
    private boolean permissionsGranted = false;
    private boolean overlayGranted = false;
    /**
     * True when a permission request came through the dialog's onConfirmed, false when the user
     * tapped the permission row directly; after a fully granted result, true chains straight into
     * the overlay request.
     */
    private boolean permissionRequested;
    /**
     * Only ever set to true here, once a permission result contains -2; from then on, permission
     * requests toast and open the app's system settings page instead of posting a new request.
     */
    private boolean permissionDenied = false;

    RelativeLayout loadingLayout;
    RelativeLayout contentLayout;
    private TextView loadingText;
    TextView loadedText;
    ViewGroup parentGroup;

    /**
     * Created on the constructing thread; it runs the delayed start and loaded-count runnables,
     * and hideRunnable is cleared from it on every hide path.
     */
    Handler handler = new Handler();
    private RoundCornerProgressBar progressBar;
    /**
     * Kept as a float so progress / 22 is not integer division: after 5 events, 5 / 22 * 100 is
     * about 22.7 rather than 0.
     */
    private float progress = 0;
    /**
     * Incremented once per song-loaded event and shown in loadedText while music data is loading.
     */
    int loadedCount = 0;

    /**
     * Every hide path removes pending posts of this runnable from handler before tearing down.
     */
    Runnable hideRunnable = new TutorialShowRunnable(this);
    private HomeKeyWatcher swipeStateReceiver;
    /**
     * True while the terms page web view is visible; setShowingPolicy(false) clears it and hides
     * the view.
     */
    private boolean showingPolicy;
    /**
     * Used for strings, preferences, permission checks, analytics and starting the settings
     * activity.
     */
    Context context;

    /**
     * Constructors only store the context; child views are not looked up until bindViews runs from
     * show2.
     */
    public AnimationTutorialView(Context context) {
        super(context);
        this.context = context;
    }

    public AnimationTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * Inflating with a null root leaves the view unattached. setTag then routes the parent through
     * the overridden setTag, which stores it as parentGroup for attachToParent. The cast requires
     * the layout's root element to be this class.
     */
    public static AnimationTutorialView create(Context context, ViewGroup parent) {
        AnimationTutorialView tutorialView = (AnimationTutorialView) LayoutInflater.from(context).inflate(R.layout.tutorial_animation_layout, null);
        tutorialView.setTag(parent);
        return tutorialView;
    }

    private void attachToParent() {
        // Clearing the parent first leaves the tutorial as its only child.
        if (parentGroup.getChildCount() > 0) {
            parentGroup.removeAllViews();
        }
        try {
            // The isRegistered guard matters because EventBus throws when the same subscriber
            // registers twice, and show2 can run again after a hide.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        parentGroup.addView(this);

        // All child view fields stay null until this call, so refreshPermissionState, onClick and
        // the event handler depend on show2 having run first.
        bindViews();
    }

    private void bindViews() {
        AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 1", "Show Tutorial Screen 1");
        rootView = (AnimationTutorialView) this.findViewById(R.id.tutorial_animation_layout__root);

        tryLayout = (RelativeLayout) this.findViewById(R.id.rll_tutorial_animation_layout__try);
        fingerImage = (ImageView) this.findViewById(R.id.imv_tutorial_animation_layout__finger);
        beforeTryLayout = (LinearLayout) this.findViewById(R.id.lnl_tutorial_animation_layout__beforeAllowPermission);
        topImage = (ImageView) this.findViewById(R.id.imv_beforeAllowPermission__topImage);
        bottomImage = (ImageView) this.findViewById(R.id.imv_beforeAllowPermission__bottomImage);
        okButton = (Button) this.findViewById(R.id.btn_beforeAllowPermission__ok);
        allowPermissionLayout = (LinearLayout) this.findViewById(R.id.lnl_tutorial_animation_layout__allowPermission);
        showPermissionsText = (TextView) this.findViewById(R.id.btn_allowPermissons__showPermissions);
        activeSwipeText = (TextView) this.findViewById(R.id.btn_allowPermission__activeSwipe);
        startButton = (Button) this.findViewById(R.id.btn_allowPermission__startApp);
        permissionText = (TextView) this.findViewById(R.id.txv_allowPermission__permission);
        permissionText2 = (TextView) this.findViewById(R.id.txv_allowPermission__permission2);
        activeSwipeText1 = (TextView) this.findViewById(R.id.txv_allowPermission__activeSwipe1);
        activeSwipeText2 = (TextView) this.findViewById(R.id.txv_allowPermission__activeSwipe2);
        doneImage = (ImageView) this.findViewById(R.id.imv_allowPermissions__done);
        doneImage2 = (ImageView) this.findViewById(R.id.imv_allowPermissions__done2);
        policyLinkText = (TextView) this.findViewById(R.id.txv_allowPermisson_policyLink);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.rll_try__progressLoading);
        loadingText = (TextView) this.findViewById(R.id.txv_try__loadingText);
        loadedText = (TextView) this.findViewById(R.id.txv_try__loadedText);
        loadingText.setText(context.getString(R.string.iplay_music_is_loading) + " " + context.getString(R.string.swipe_feature) + "...");
        progressBar = (RoundCornerProgressBar) this.findViewById(R.id.try__progressLoading);
        // The bar works in percent, with a full secondary track behind it; the loading event
        // handler feeds it values from 0 to 100.
        progressBar.setMax(100);
        progressBar.setSecondaryProgress(100);
        contentLayout = (RelativeLayout) this.findViewById(R.id.rll_try__content);
        policyWebView = (WebView) this.findViewById(R.id.wbv_allowPermission__showPolicyLayout);
        // Zoom is fixed, while overview mode plus a wide viewport fit the policy page to the
        // view's width; the background is white and rendering is done in software.
        WebSettings webSettings = policyWebView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        policyWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        policyWebView.setScrollbarFadingEnabled(false);
        policyWebView.getSettings().setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf8");
        policyWebView.setBackgroundColor(Color.WHITE);
        policyWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        showPermissionsText.setOnClickListener(this);
        activeSwipeText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // These touch listeners return true in onTouch, so taps on empty parts of a panel do not
        // fall through to views underneath.
        beforeTryLayout.setOnTouchListener(this);
        tryLayout.setOnTouchListener(this);
        allowPermissionLayout.setOnTouchListener(this);


        policyLinkText.setOnClickListener(this);


        // Wrapping the text in an HTML u tag underlines it so it reads as a link.
        String html = "<u>" + context.getString(R.string.terms_of_services) + "</u>";
        policyLinkText.setText(Html.fromHtml(html));

        // Below API 23 there are no runtime permissions, so the permission row is marked done at
        // once. Overlay access is checked only on devices SystemUtils flags as special; every
        // other pre-M device is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionsGranted = true;
            showPermissionsText.setVisibility(View.INVISIBLE);
            doneImage.setVisibility(View.VISIBLE);
            permissionText.setEnabled(false);
            permissionText2.setEnabled(false);

            if (SystemUtils.isSpecialDevice() && !SystemUtils.hasOverlayPermission(context)) {
                overlayGranted = false;
                activeSwipeText.setVisibility(View.VISIBLE);
                doneImage2.setVisibility(View.GONE);
                activeSwipeText1.setEnabled(true);
                activeSwipeText2.setEnabled(true);
            } else {
                overlayGranted = true;
                activeSwipeText.setVisibility(View.INVISIBLE);
                doneImage2.setVisibility(View.VISIBLE);
                activeSwipeText1.setEnabled(false);
                activeSwipeText2.setEnabled(false);
            }

        } else {
            // On API 23 and above, the overlay state comes from Settings.canDrawOverlays and the
            // runtime state from hasPermissions.
            boolean canDrawOverlay = Settings.canDrawOverlays(context);
            if (canDrawOverlay) {
                activeSwipeText.setVisibility(View.INVISIBLE);
                doneImage2.setVisibility(View.VISIBLE);
                overlayGranted = true;
                activeSwipeText1.setEnabled(false);
                activeSwipeText2.setEnabled(false);
            } else {
                activeSwipeText.setVisibility(View.VISIBLE);
                doneImage2.setVisibility(View.GONE);
                overlayGranted = false;
                activeSwipeText1.setEnabled(true);
                activeSwipeText2.setEnabled(true);
            }
            permissionsGranted = hasPermissions();
            if (permissionsGranted) {
                permissionText.setEnabled(false);
                permissionText2.setEnabled(false);
                showPermissionsText.setVisibility(View.INVISIBLE);
                doneImage.setVisibility(View.VISIBLE);
            } else {
                permissionText.setEnabled(true);
                permissionText2.setEnabled(true);
                showPermissionsText.setVisibility(View.VISIBLE);
                doneImage.setVisibility(View.GONE);
            }
        }
        // Only the button's look depends on the flags; it stays clickable, and onClick opens a
        // dialog when either grant is missing.
        if (permissionsGranted && overlayGranted) {
            startButton.setBackgroundResource(R.drawable.btn_intro_continue);
        } else {
            startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
        }


    }

    /**
     * The three checkSelfPermission results are ORed together. PERMISSION_GRANTED is 0 and
     * PERMISSION_DENIED is -1, so the OR stays 0 only when all three are granted; for example, 0 |
     * -1 | 0 = -1, which returns false.
     */
    private boolean hasPermissions() {
        int res = 0;
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        res = ContextCompat.checkSelfPermission(context, permissions[0]);
        res |= ContextCompat.checkSelfPermission(context, permissions[1]);
        res |= ContextCompat.checkSelfPermission(context, permissions[2]);
        return res == PackageManager.PERMISSION_GRANTED;
    }




    /**
     * Swaps the try panel's content for the loading view with a 300 ms fade;
     * on_add_loading_tutorial events then advance it.
     */
    private void hideContent() {
        contentLayout.setVisibility(View.GONE);
        ViewAnimations.fadeIn(loadingLayout, 300);
    }

    /**
     * Runs when the ActiveAllPermissionDialog opened by an inactive start tap is confirmed. If
     * runtime permissions are already granted, it follows the same overlay logic as the
     * active-swipe tap; otherwise it requests runtime permissions with permissionRequested set.
     */
    @Override
    public void onConfirmed() {
        if (permissionsGranted) {
            // Special devices always get an overlay request without checking the current state. On
            // M and above the live check chooses between requesting and announcing a grant. On
            // other pre-M devices nothing is posted, because overlay counts as granted there.
            if (SystemUtils.isSpecialDevice()) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_request_draw_overlay_permission"));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean canDrawOverlay = Settings.canDrawOverlays(context);
                if (!canDrawOverlay) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_request_draw_overlay_permission"));
                } else {
                    // This view is registered with EventBus, so it receives its own granted event
                    // and updates the checkmark and start button through getEventBus.
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_granted"));
                }
            } else {
                return;
            }


        } else {
            permissionRequested = true;
            // After a -2 result the system no longer shows a prompt, so the user is sent to the
            // app details settings page. FLAG_ACTIVITY_NEW_TASK is required when the context is
            // not an Activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out of the back
            // stack and the recents list.
            if (permissionDenied) {
                ToastUtils.showLongToast(context, context.getString(R.string.select_permission_and_enable_micorphone_and_storage));
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);

                return;
            } else {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_request_permission"));
            }
        }
    }


    /**
     * Fades in the passed view over 300 ms and registers a fresh HomeKeyWatcher, then attaches and
     * binds. The watcher must exist before hide or hideAnimated, which unregister it.
     */
    public void show2(AnimationTutorialView tutorialView) {
        ViewAnimations.fadeIn(tutorialView, 300);
        shown = true;

        swipeStateReceiver = new HomeKeyWatcher(context);
        swipeStateReceiver.createHomeKeyReceiver();
        swipeStateReceiver.register();
        // Relies on parentGroup, which create set through setTag.
        attachToParent();
        requestLayout();
    }

    /**
     * An immediate teardown that neither animates nor removes the view. It unregisters the
     * home-key watcher and EventBus so that later events no longer reach these views.
     */
    public void hide() {
        handler.removeCallbacks(hideRunnable);
        swipeStateReceiver.unregister();
        shown = false;

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Same teardown as hide, except the view fades out over 300 ms first and the result is handed
     * to TutorialAnimatorListener along with the view. EventBus is unregistered at once, not when
     * the fade ends.
     */
    public void hideAnimated(AnimationTutorialView tutorialView) {
        ViewAnimations.fadeOutWithListener(tutorialView, 300, new TutorialAnimatorListener(this, tutorialView));
        handler.removeCallbacks(hideRunnable);
        swipeStateReceiver.unregister();
        shown = false;

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }



    public boolean isShowing() {
        return shown;
    }

    /**
     * Re-reads the real grant state without waiting for an event, for example after the user comes
     * back from the settings page. On pre-M only the overlay row is re-evaluated, and the start
     * button background keeps its current look.
     */
    public void refreshPermissionState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions()) {
                permissionsGranted = true;
                permissionText.setEnabled(false);
                permissionText2.setEnabled(false);
                showPermissionsText.setVisibility(View.INVISIBLE);
                doneImage.setVisibility(View.VISIBLE);
            } else {
                permissionsGranted = false;
                permissionText.setEnabled(true);
                permissionText2.setEnabled(true);
                showPermissionsText.setVisibility(View.VISIBLE);
                doneImage.setVisibility(View.GONE);
            }

            boolean canDrawOverlay = Settings.canDrawOverlays(context);
            if (canDrawOverlay) {
                activeSwipeText.setVisibility(View.INVISIBLE);
                doneImage2.setVisibility(View.VISIBLE);
                overlayGranted = true;
                activeSwipeText1.setEnabled(false);
                activeSwipeText2.setEnabled(false);
            } else {
                activeSwipeText.setVisibility(View.VISIBLE);
                doneImage2.setVisibility(View.GONE);
                overlayGranted = false;
                activeSwipeText1.setEnabled(true);
                activeSwipeText2.setEnabled(true);
            }

            if (permissionsGranted && overlayGranted) {
                startButton.setBackgroundResource(R.drawable.btn_intro_continue);
            } else {
                startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
            }
        } else {
            if (SystemUtils.isSpecialDevice() && !SystemUtils.hasOverlayPermission(context)) {
                overlayGranted = false;
                activeSwipeText.setVisibility(View.VISIBLE);
                doneImage2.setVisibility(View.GONE);
                activeSwipeText1.setEnabled(true);
                activeSwipeText2.setEnabled(true);
            } else {
                overlayGranted = true;
                activeSwipeText.setVisibility(View.INVISIBLE);
                doneImage2.setVisibility(View.VISIBLE);
                activeSwipeText1.setEnabled(false);
                activeSwipeText2.setEnabled(false);
            }
        }
    }



    /**
     * Storing the shown flag makes a later start tap skip the loading panel and hide directly. The
     * tutorial_complete event is logged only with a network connection and is flagged only after
     * logging, so it is sent at most once. on_open_swipe runs the same steps.
     */
    public void completeTutorial() {
        handler.removeCallbacks(hideRunnable);
        hideAnimated(this);
        PlayerPreferences.setAnimationTutorialShown(context, true);

        if (!SwipePreferences.isFlagSet(context, "tutorial_complete") && NetworkUtils.isNetworkAvailable(context)) {
            AnalyticsTracker.getInstance(context).logEvent("tutorial_complete");
            SwipePreferences.markFlag(context, "tutorial_complete");
        }
    }

    public boolean isShowingPolicy() {
        return showingPolicy;
    }



    public LinearLayout getLnlTutorialAnimationLayoutAllowPermission() {
        return allowPermissionLayout;
    }

    public LinearLayout getLnlTutorialAnimationLayoutBeforeTry() {
        return beforeTryLayout;
    }

    public RelativeLayout getRllTutorialAnimationLayoutTry() {
        return tryLayout;
    }

    /**
     * Dispatch compares the clicked view by identity against the stored fields.
     */
    @Override
    public void onClick(View v) {
        if (v == startButton) {

            // With both grants, main-screen data loading is started by event. On first run the
            // view moves to the loading panel; otherwise it just fades away.
            if (permissionsGranted && overlayGranted) {
                AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 2", "Click Start", "Start Enable");
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_start_init_data_in_main"));
                if (!PlayerPreferences.isAnimationTutorialShown(context)) {
                    AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 3", "Show Tutorial Screen 3");
                    ViewAnimations.fadeOutGone(allowPermissionLayout, 300);
                    ViewAnimations.fadeIn(tryLayout, 300);
                    hideContent();

                } else {
                    hideAnimated(this);
                }

            } else {

                AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 2", "Click Start", "Start Disable");

                // The dialog calls back onConfirmed, which requests whichever grant is still
                // missing.
                ActiveAllPermissionDialog dialog = new ActiveAllPermissionDialog(context, this);
                dialog.show();
            }

        } else if (v == okButton) {
            // Moves from the intro panel to the permissions panel. open_app follows the same
            // once-only, network-gated flag pattern as tutorial_complete.
            ViewAnimations.fadeOutGone(beforeTryLayout, 300);
            ViewAnimations.fadeIn(allowPermissionLayout, 300);
            AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 1", "Click Continue");
            AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 2", "Show Tutorial Screen 2");
            if (!SwipePreferences.isFlagSet(context, "open_app") && NetworkUtils.isNetworkAvailable(context)) {
                AnalyticsTracker.getInstance(context).logEvent("open_app");
                SwipePreferences.markFlag(context, "open_app");
            }
        } else if (v == showPermissionsText || v == permissionText || v == permissionText2) {
            // A direct tap clears permissionRequested, so a later fully granted result does not
            // chain into the overlay request on its own.
            permissionRequested = false;
            if (permissionDenied) {
                ToastUtils.showLongToast(context, context.getString(R.string.select_permission_and_enable_micorphone_and_storage));
                // open the app's settings screen
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);

                return;
            } else {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_request_permission"));
            }
        } else if (v == activeSwipeText || v == activeSwipeText1 || v == activeSwipeText2) {
            // Same overlay branching as in onConfirmed; on non-special pre-M devices the tap does
            // nothing.
            permissionRequested = false;
            if (SystemUtils.isSpecialDevice()) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_request_draw_overlay_permission"));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean canDrawOverlay = Settings.canDrawOverlays(context);
                if (!canDrawOverlay) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_request_draw_overlay_permission"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_granted"));
                }
            }else {
                return;
            }

        } else if (v == policyLinkText) {
            AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 2", "Click Terms of Service");
            // Shows the web view and flags it before loading. The page URL is the base address
            // from ServerAddress followed by privacy_policy.html, and TutorialWebViewClient
            // receives this view.
            policyWebView.setVisibility(VISIBLE);
            showingPolicy = true;
            policyWebView.setWebViewClient(new TutorialWebViewClient(this));

            policyWebView.loadUrl(ServerAddress.server(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11")) + "privacy_policy.html");


        }
    }

    @Override
    protected void onFinishInflate() {
        // Nothing is bound here; binding waits for show2, after the view has been placed in its
        // parent.
        super.onFinishInflate();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // consume all touches so they don't reach views underneath
        return true;
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            // Identical to completeTutorial: stop, fade out, store the shown flag and log
            // completion once.
            case "com.dortalor.iplaymusic.musicplayer.on_open_swipe":
                handler.removeCallbacks(hideRunnable);
                hideAnimated(this);
                PlayerPreferences.setAnimationTutorialShown(context, true);
                if (!SwipePreferences.isFlagSet(context, "tutorial_complete") && NetworkUtils.isNetworkAvailable(context)) {
                    AnalyticsTracker.getInstance(context).logEvent("tutorial_complete");
                    SwipePreferences.markFlag(context, "tutorial_complete");
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_granted":
                AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 2", "Click Set Active Swipe", "Draw Overlay Permission Enabled");
                activeSwipeText.setVisibility(View.INVISIBLE);
                doneImage2.setVisibility(View.VISIBLE);
                activeSwipeText1.setEnabled(false);
                activeSwipeText2.setEnabled(false);
                overlayGranted = true;
                // The overlay row is now done, but the start button turns active only if runtime
                // permissions are granted too.
                if (permissionsGranted) {
                    startButton.setBackgroundResource(R.drawable.btn_intro_continue);
                } else {
                    startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_denied":
                // Only the flag and the button look change; the overlay row's checkmark and text
                // are left as they were.
                AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 2", "Click Set Active Swipe", "Draw Overlay Permission Disabled");
                overlayGranted = false;
                startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_permission_results":
                ArrayList<Integer> results = event.getPermissionsResult();
                // Any -1 (PERMISSION_DENIED) or -2 in the list fails the whole request. Only -2
                // also latches permissionDenied. The return here has the same effect as the break
                // below.
                if (results.contains(-2) || results.contains(-1)) {
                    if (results.contains(-2)) {
                        permissionDenied = true;
                    }
                    permissionsGranted = false;
                    startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                    ToastUtils.showShortToast(context, context.getString(R.string.iplay_music_must_be_all_permissions_to_start_music));
                    return;
                } else {
                    permissionsGranted = true;
                    showPermissionsText.setVisibility(View.INVISIBLE);
                    doneImage.setVisibility(View.VISIBLE);
                    permissionText.setEnabled(false);
                    permissionText2.setEnabled(false);
                    if (overlayGranted) {
                        startButton.setBackgroundResource(R.drawable.btn_intro_continue);
                    } else {
                        startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                        // Clicking activeSwipeText routes through onClick's overlay branch, so a
                        // dialog-started flow goes straight on to the overlay request.
                        if (permissionRequested) {
                            activeSwipeText.performClick();
                        }
                        return;
                    }
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_home_tutorial_pressed":
                // Checks the panels in order and logs only the first visible one, so the home
                // press is recorded against a single screen.
                if (beforeTryLayout.getVisibility() == VISIBLE) {
                    AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 1", "Click Home");
                } else if (allowPermissionLayout.getVisibility() == VISIBLE) {
                    AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 2", "Click Home");
                } else if (tryLayout.getVisibility() == VISIBLE) {
                    AnalyticsTracker2.getInstance(context).logScreenEvent(context, "Tutorial Screen", "Tutorial Screen 3", "Click Home");
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial":
                // The bar takes 22 events to fill: the 11th gives 11 / 22 * 100 = 50, and the 22nd
                // gives exactly 100 and takes the else branch. A 23rd event would give about 104.5
                // and take the first branch again.
                progress++;
                float progress1 = (progress / 22) * 100;
                progressBar.setProgress(progress1);
                Log.e(TAG, "getEventBus: progress = " + progress1);
                if (progress1 != 100 && progress != 22) {
                    // The event's current-time text is used as the label of what is loading. When
                    // it equals the music_data string, the running loadedCount is shown too.
                    if (event.getCurrentTime() != null) {
                        loadingText.setText(context.getString(R.string.iplay_music_is_loading) + " " + event.getCurrentTime() + "...");
                        if (event.getCurrentTime().equals(context.getString(R.string.music_data))) {
                            loadedText.setVisibility(VISIBLE);
                            loadedText.setText(context.getString(R.string.loaded) + " " + loadedCount + " " + context.getString(R.string.mp3_files));
                        }
                    }
                } else {
                    loadingText.setText(context.getString(R.string.done));
                    // Shows Done, then posts TutorialStartRunnable with this view one second
                    // later.
                    handler.postDelayed(new TutorialStartRunnable(this), 1000);

                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_notify_song_loaded":
                // The count changes here, while TutorialLoadedRunnable runs on the handler in a
                // later message.
                loadedCount++;
                handler.post(new TutorialLoadedRunnable(this));
                break;
        }
    }

    @Override
    public void setTag(final Object tag) {
        if (tag instanceof ViewGroup) {
            parentGroup = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

    /**
     * Passing false hides the web view; passing true only sets the flag, because onClick makes the
     * view visible.
     */
    public void setShowingPolicy(boolean showingPolicy) {
        this.showingPolicy = showingPolicy;
        if (!showingPolicy) {
            policyWebView.setVisibility(GONE);
        }
    }
}
