/*
 * Non-cancelable dialog shown with a theme's name and its banner.png from the theme folder.
 * onCreate finds the views, then loadTheme fills them and registers StartTimerOnShowListener. That
 * listener starts dismissTimer when the dialog shows, and AutoDismissTimer dismisses the dialog
 * 2000 ms later. Back and outside touches are disabled, so the user cannot close it by hand.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;

public class ThemeDownloadCompleteDialog extends Dialog {

    private TextView themeNameView;
    private ImageView themeImageView;

    private Context context;
    private String themeName;
    private String themeFolder;

    public ThemeDownloadCompleteDialog(@NonNull Context context, String themeName, String themeFolder) {
        super(context);
        this.context = context;
        this.themeName = themeName;
        this.themeFolder = themeFolder;
    }

    private void loadTheme() {
        themeNameView.setText(themeName);
        // Memory and disk caching are both turned off, so the banner is loaded from the file each
        // time and fades in with alpha_in.
        Glide.with(context).load(ThemeManager.getThemePath(themeFolder, "banner.png")).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).animate(R.anim.alpha_in).into(themeImageView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnShowListener(new StartTimerOnShowListener(this));
    }

    /**
     * Built together with the dialog: 2000 ms total with 1000 ms ticks, and the ticks do nothing.
     */
    CountDownTimer dismissTimer = new AutoDismissTimer(this, 2000, 1000);

    private void initViews() {
        themeImageView = (ImageView) findViewById(R.id.imv_dialog_download_theme_complete__themeImage);
        themeNameView = (TextView) findViewById(R.id.txv_dialog_download_theme_complete__themeName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_theme_complete);
        initViews();
        loadTheme();
    }
}
