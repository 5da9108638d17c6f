/*
 * Loads a theme's background image and its single effect icon on a worker thread. Then, on the UI
 * thread, it sets them on a new ScrollingBackgroundView and swaps that view into the SwipeLayout's
 * background container. The entity must be an EffectTheme2PropertyEntity for the icon-name cast to
 * succeed.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.EffectTheme2PropertyEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.effects.ScrollingBackgroundView;

class EffectTheme2LoadTask extends AsyncTask<Void, Void, Void> {
    final SwipeLayout layout;
    final BaseThemePropertyEntity entity;
    final String backgroundName;
    /**
     * Both bitmaps are written in doInBackground and handed unchanged to the view in
     * onPostExecute.
     */
    private Bitmap backgroundBitmap;
    private Bitmap iconBitmap;

    EffectTheme2LoadTask(SwipeLayout layout, BaseThemePropertyEntity entity, String backgroundName) {
        super();
        this.layout = layout;
        this.entity = entity;
        this.backgroundName = backgroundName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        backgroundBitmap = BitmapUtils.decodeFilePath(layout.context, ThemeManager.getThemePath(entity.getIdTheme(), backgroundName), null);
        String nameIcon = ((EffectTheme2PropertyEntity) entity).getIconItemEffectName();
        iconBitmap = BitmapUtils.decodeFilePath(layout.context, ThemeManager.getThemePath(entity.getIdTheme(), nameIcon), null);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        ScrollingBackgroundView scrollingBackgroundView = new ScrollingBackgroundView(this.layout.context);
        scrollingBackgroundView.setup(backgroundBitmap, iconBitmap);
        scrollingBackgroundView.setLayoutParams(layout.backgroundLayout.getLayoutParams());
        // Removing existing children first means a repeated load replaces the background instead
        // of adding a second view on top.
        this.layout.backgroundLayout.removeAllViews();
        this.layout.backgroundLayout.addView(scrollingBackgroundView);
    }
}
