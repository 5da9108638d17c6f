/*
 * Base fragment that caches its context in onCreate and, once the view exists, calls bindViews and
 * then setupData.
 */
package com.dortalor.iplaymusic.musicplayer.animator;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected abstract void bindViews(View view);
    protected abstract void setupData();
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null until onCreate runs.
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first so that setupData can use them.
        bindViews(view);
        setupData();
    }
}
