/*
 * Builds a FallingEffectView background for a theme. On a worker thread it decodes the theme's
 * background image and each effect icon from the theme's files. Then, on the UI thread, it
 * configures the view with those bitmaps and the theme's speed, density, wind, rotation and angle
 * limit settings, and puts it into the SwipeLayout's background container in place of whatever was
 * there. The entity must be an EffectTheme1PropertyEntity, or the casts throw ClassCastException.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.EffectTheme1PropertyEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils2;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.effects.FallingEffectView;

import java.util.ArrayList;

class EffectTheme1LoadTask extends AsyncTask<Void, Void, Void> {
    final SwipeLayout layout;
    final BaseThemePropertyEntity entity;
    final String backgroundName;
    private Bitmap backgroundBitmap;
    /**
     * Filled only in doInBackground and read in onPostExecute; AsyncTask runs these in order and
     * makes the worker's writes visible to the UI thread, so no extra locking is used.
     */
    private ArrayList<Bitmap> iconBitmaps = new ArrayList<>();

    EffectTheme1LoadTask(SwipeLayout layout, BaseThemePropertyEntity entity, String backgroundName) {
        super();
        this.layout = layout;
        this.entity = entity;
        this.backgroundName = backgroundName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        backgroundBitmap = BitmapUtils.decodeFilePath(layout.context, ThemeManager.getThemePath(entity.getIdTheme(), backgroundName), null);
        for (String nameIcon : ((EffectTheme1PropertyEntity) entity).getIconNameItemEffectList()) {
            // Each icon is decoded and then passed through BitmapUtils2.processSnow, and icons are
            // added in the order the entity lists their names.
            iconBitmaps.add(BitmapUtils2.processSnow(BitmapUtils.decodeFilePath(layout.context, ThemeManager.getThemePath(entity.getIdTheme(), nameIcon), null)));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        int speedEffect = ((EffectTheme1PropertyEntity) entity).getEffectSpeed();
        int densityEffect = ((EffectTheme1PropertyEntity) entity).getEffectDensity();
        int windSpeedEffect = ((EffectTheme1PropertyEntity) entity).getEffectWindSpeed();
        boolean rotateEffect = ((EffectTheme1PropertyEntity) entity).isEffectEnableRotate();
        int angleLimit = ((EffectTheme1PropertyEntity) entity).getEffectAngleLimit();

        FallingEffectView fallingEffectView = new FallingEffectView(this.layout.context);
        fallingEffectView.setup(backgroundBitmap, iconBitmaps, speedEffect, densityEffect, windSpeedEffect, rotateEffect, angleLimit);
        fallingEffectView.setLayoutParams(layout.backgroundLayout.getLayoutParams());
        // Clearing first leaves the new effect view as the container's only child, so repeated
        // loads do not stack views.
        this.layout.backgroundLayout.removeAllViews();
        this.layout.backgroundLayout.addView(fallingEffectView);
    }
}
