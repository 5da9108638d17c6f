/*
 * Settings screen that mirrors values stored by PlayerPreferences into switches and labels, and
 * writes user changes back. onCreate calls setupViews, which attaches the listeners, and then
 * setupData, whose programmatic setChecked calls reach onCheckedChanged. The two ignore flags
 * exist so that this first callback is swallowed and does not write preferences, log events or
 * start services. Turning swipe off only opens DisableSwipeDialog; its onOk and onCancel callbacks
 * decide whether the switch is turned back on or swipe is actually disabled. The lifecycle methods
 * keep a setting-screen-running preference true while the activity is started or resumed.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.animator.BaseActivity;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.service.BubblesService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.view.dialog.AnswerListener;
import com.dortalor.iplaymusic.musicplayer.view.dialog.DisableSwipeDialog;
import com.dortalor.iplaymusic.musicplayer.view.popup.EffectTypePopup;
import com.dortalor.iplaymusic.musicplayer.view.popup.LanguagePopup;
import com.dortalor.iplaymusic.musicplayer.view.popup.SwipeShowTypePopup;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.MusicFolderView;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AnswerListener {
  private ImageButton backButton;

  private SwitchCompat enableSwipeSwitch;
  private SwitchCompat antiConflictSwitch;

  private RelativeLayout swipeShowTypeLayout;
  TextView swipeShowTypeText;

  RelativeLayout coverDimLayout;

  private TextView selectedLanguageText;
  TextView selectedEffectText;

  private RelativeLayout musicFolderLayout;

  private RelativeLayout detailContainer;

  private MusicFolderView musicFolderView;

  private DisableSwipeDialog swipeDialog;

  /**
   * Starts true so the callback fired by setupData's setChecked(true) is consumed. setupData
   * clears it when the stored value is off, because then there is no callback to consume it. onOk
   * sets it again before re-checking the switch.
   */
  private boolean ignoreSwipeToggle = true;
  private boolean ignoreAntiConflictToggle = true;

  /**
   * Created with no looper argument, so it is bound to the thread that constructs the activity. It
   * is passed into each disableViewTemporarily call.
   */
  private Handler handler = new Handler();

  @Override
  protected void setupViews() {
    backButton = (ImageButton) findViewById(R.id.imb_activity_setting__back);

    enableSwipeSwitch = (SwitchCompat) findViewById(R.id.swt_activity_setting__enableSwipe);
    antiConflictSwitch = (SwitchCompat) findViewById(R.id.swt_activity_setting__enableAntiConflict);

    swipeShowTypeLayout = (RelativeLayout) findViewById(R.id.rll_activity_setting__selectSwipeShowType);
    swipeShowTypeText = (TextView) findViewById(R.id.txv_activity_setting_showTypeSelected);

    coverDimLayout = (RelativeLayout) findViewById(R.id.rll_activity_setting__coverDim);

    selectedLanguageText = (TextView) findViewById(R.id.txv_activity_setting__selectedLanguage);
    selectedEffectText = (TextView) findViewById(R.id.txv_activity_setting__selectedEffectType);

    musicFolderLayout = (RelativeLayout) findViewById(R.id.rll_activity_setting__musicFolder);
    detailContainer = (RelativeLayout) findViewById(R.id.rll_activity_setting__detailContainer);
    // The folder view is built inside detailContainer. onClick, onBackPressed and onDestroy all
    // read it later.
    musicFolderView = MusicFolderView.create(this, detailContainer);

    // The activity is the listener for every clickable view here, and onClick tells them apart by
    // comparing references.
    backButton.setOnClickListener(this);
    enableSwipeSwitch.setOnCheckedChangeListener(this);
    antiConflictSwitch.setOnCheckedChangeListener(this);
    swipeShowTypeLayout.setOnClickListener(this);
    selectedLanguageText.setOnClickListener(this);
    selectedEffectText.setOnClickListener(this);
    musicFolderLayout.setOnClickListener(this);
  }

  @Override
  protected void setupData() {
    boolean enableSwipe = PlayerPreferences.isSwipeEnabled(this);

    // This relies on the switch starting unchecked. CompoundButton calls the listener only when
    // the checked state actually changes, so if the switch already started checked, no callback
    // would clear the flag.
    if (enableSwipe) { // the listener call caused by this first check is ignored
      enableSwipeSwitch.setChecked(true);
    } else {
      enableSwipeSwitch.setChecked(false);
      ignoreSwipeToggle = false;
    }

    // Anti conflict
    boolean enableAntiConflict = PlayerPreferences.isMenuSwipeEnabled(this);
    if (enableAntiConflict) {
      antiConflictSwitch.setChecked(true);
    } else {
      antiConflictSwitch.setChecked(false);
      ignoreAntiConflictToggle = false;
    }

    // Text selected
    int selectedShowType = PlayerPreferences.getSelectedShowType(this);
    // The stored show type is 0 for the invisible area, 1 for the visible area, and any other
    // value, including 2 or an unexpected number, falls through to the floating icon.
    if (selectedShowType == 0) {
      // show invisible swipe area
      swipeShowTypeText.setText(R.string.invisible_swipe_area);
    } else if (selectedShowType == 1) {
      // show visible swipe area
      swipeShowTypeText.setText(R.string.visible_swipe_area);
    } else {
      // show floating button
      swipeShowTypeText.setText(R.string.show_floating_icon);
    }

    // effect theme
    int selectedEffect = PlayerPreferences.getSelectedEffectType(this);
    // Values other than 0 and 1 leave the label with whatever text the layout gave it.
    if (selectedEffect == 0) {
      selectedEffectText.setText(R.string.visualizer);
    } else if (selectedEffect == 1) {
      selectedEffectText.setText(R.string.default_title_theme);
    }

    //  Language
    selectedLanguageText.setText(PlayerPreferences.getSelectedLanguage(this).getName());
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScreenUtils.applyWindowSettings(this);
    setContentView(R.layout.activity_setting);

    AnalyticsTracker2.getInstance(SettingActivity.this).trackEvent(SettingActivity.this, "Setting Screen", "Setting Screen", "Show Setting Screen");

    // This order matters: the listeners must be attached before setupData sets the switches, or
    // the ignore flags would stay true and swallow the user's first real check.
    setupViews();

    setupData();
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (compoundButton == enableSwipeSwitch) {
      // The handler, the switch and a 1000 ms duration are passed before any branching, so this
      // call happens for both directions and for ignored callbacks too.
      MediaStoreUtils.disableViewTemporarily(handler, enableSwipeSwitch, 1000);
      if (isChecked) {
        // When swallowing the setup or onOk callback, nothing is written or logged; the flag is
        // cleared so the next check by the user is handled normally.
        if (ignoreSwipeToggle) {
          ignoreSwipeToggle = false;
        } else {
          AnalyticsTracker2.getInstance(SettingActivity.this).trackEvent(SettingActivity.this, "Setting Screen", "Setting Screen", "Control Enable Swipe", "swipe enable");
          AnalyticsTracker.getInstance(this).logEvent("enable_swipe_status", "true");
          // enable swipe
          PlayerPreferences.setSwipeEnabled(this, true);
          // The service is started only when it is not already running, which avoids a second
          // start and a misleading analytics event.
          if (!RunningServiceChecker.isServiceRunning(this, SwipeService.class)) {
            startService(new Intent(this, SwipeService.class));
            AnalyticsTracker2.getInstance(this).trackEvent(SettingActivity.this, "Service", "Swipe Service", "Restart Service From Enable Setting");
          }
          ToastUtils.showShortToast(this, getString(R.string.swipe_is_enabledmobi));
        }
      } else { // disable swipe
        swipeDialog = new DisableSwipeDialog(this, this);
        swipeDialog.show();
      }
    } else if (compoundButton == antiConflictSwitch) {
      MediaStoreUtils.disableViewTemporarily(handler, antiConflictSwitch, 1000);
      if (isChecked) {
        // Unlike swipe, unchecking anti-conflict writes false at once with no confirmation.
        if (ignoreAntiConflictToggle) {
          ignoreAntiConflictToggle = false;
        } else {
          PlayerPreferences.setMenuSwipeEnabled(this, true);
        }
      } else {
        PlayerPreferences.setMenuSwipeEnabled(this, false);
      }
    }
  }

  @Override
  public void onClick(View view) {
    if (view == backButton) {
      AnalyticsTracker2.getInstance(SettingActivity.this).trackEvent(this, "Setting Screen", "Setting Screen", "Click Back Top");
      // The flag is reset before launching, so later back presses do not restart again. The
      // combined flags clear the existing task and start MainActivity as the root of a fresh one;
      // finish then closes this screen as well.
      if (AppState.languageChanged) {
        AppState.languageChanged = false;
        Intent main_actl = new Intent(this, MainActivity.class);
        main_actl.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(main_actl);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }

      finish();
    } else if (view == swipeShowTypeLayout) {  // show popup select
      SwipeShowTypePopup popup = new SwipeShowTypePopup(this);
      // Each popup first fades in the dim cover over 400 ms and then shows anchored to the bottom
      // of the window. Its dismiss listener is given this activity.
      ViewAnimations.fadeIn(coverDimLayout, 400L);
      popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

      popup.setOnDismissListener(new SettingSwipeDismissListener(this));
    } else if (view == selectedLanguageText) {
      LanguagePopup popup = new LanguagePopup(this);
      ViewAnimations.fadeIn(coverDimLayout, 400L);
      popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

      popup.setOnDismissListener(new SettingFloatingDismissListener(this));
    } else if (view == selectedEffectText) {  // show popup selected effect
      EffectTypePopup popup = new EffectTypePopup(this);
      ViewAnimations.fadeIn(coverDimLayout, 400L);
      popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

      popup.setOnDismissListener(new SettingThemeDismissListener(this));
    } else if (view == musicFolderLayout) {
      AnalyticsTracker2.getInstance(SettingActivity.this).trackEvent(SettingActivity.this, "Setting Screen", "Setting Screen", "Click Music Folder Button");
      // The isOpened check keeps repeated taps from calling show on a view that is already
      // showing.
      if (!musicFolderView.isOpened()) {
        musicFolderView.show();
      }
    }
  }

  @Override
  public void onOk() {
    ignoreSwipeToggle = true;
    enableSwipeSwitch.setChecked(true);
    // swipeDialog is non-null here because it is assigned just before show in onCheckedChanged.
    swipeDialog.dismiss();
  }

  @Override
  public void onCancel() {
    AnalyticsTracker2.getInstance(SettingActivity.this).trackEvent(this, "Setting Screen", "Setting Screen", "Control Enable Swipe", "swipe disable");
    AnalyticsTracker.getInstance(this).logEvent("enable_swipe_status", "false");
    // Disable swipe
    PlayerPreferences.setSwipeEnabled(this, false);
    if (RunningServiceChecker.isServiceRunning(this, SwipeService.class)) {
      SwipeService.getInstance().stopSelf();
    }

    if (RunningServiceChecker.isServiceRunning(this, BubblesService.class)) {
      BubblesService.getInstance().stopSelf();
    }
    ToastUtils.showShortToast(this, getString(R.string.swipe_is_disabled));
    swipeDialog.dismiss();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStart and onResume both set the flag, while onPause, onStop and onDestroy clear it. For
    // example, after onPause it is false, and it becomes true again on the next onResume.
    PlayerPreferences.setSettingActivityRunning(this, true);
  }


  @Override
  protected void onResume() {
    super.onResume();
    PlayerPreferences.setSettingActivityRunning(this, true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 with RESULT_OK is handled; data is then dereferenced without a null
    // check.
    if (resultCode == RESULT_OK && requestCode == 1) {
      Uri treeUri = data.getData();
      // The picked tree URI is turned into the document URI of the tree's root, which is what
      // getFilePathFromUri receives.
      Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
      String path = ApiKeys.getFilePathFromUri(this, docUri);

      // The resolved path is broadcast on the default EventBus under this action string, so any
      // registered subscriber can react; this activity does not use it further.
      EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pick_music_folder", path));
    }

  }

  @Override
  protected void onPause() {
    PlayerPreferences.setSettingActivityRunning(this, false);
    super.onPause();
  }

  @Override
  protected void onStop() {
    PlayerPreferences.setSettingActivityRunning(this, false);
    super.onStop();
  }

  @Override
  public void onBackPressed() {
    // While the folder view is open, Back only closes it and the settings screen stays.
    if (musicFolderView.isOpened()) {
      AnalyticsTracker2.getInstance(SettingActivity.this).trackEvent(this, "Setting Screen", "Music Folder Screen", "Click Back Bottom");
      musicFolderView.hide();
    } else {
      AnalyticsTracker2.getInstance(SettingActivity.this).trackEvent(this, "Setting Screen", "Setting Screen", "Click Back Bottom");
      // This repeats the back button's restart logic, so the MainActivity relaunch happens
      // whichever way the user leaves.
      if (AppState.languageChanged) {
        AppState.languageChanged = false;
        Intent main_actl = new Intent(this, MainActivity.class);
        main_actl.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(main_actl);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    PlayerPreferences.setSettingActivityRunning(this, false);
    // Dropping the reference lets the view and its container be collected along with the activity.
    if (musicFolderView != null) {
      musicFolderView = null;
    }
    super.onDestroy();
  }
}
