/*
 * Base activity that passes its base context through LocaleContextWrapper.wrap before attaching
 * it; subclasses supply setupViews, setupData and click handling, which this class never calls
 * itself.
 */
package com.dortalor.iplaymusic.musicplayer.animator;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected abstract void setupViews();
    protected abstract void setupData();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }
}
