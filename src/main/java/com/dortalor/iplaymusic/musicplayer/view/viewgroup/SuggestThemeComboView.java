/*
 * Holds a suggested theme combo panel tied to a host container passed through setTag at creation.
 * hide resets the state, clears the host and unregisters from the event bus. The click handler
 * shows a short toast with the theme's package id, and every touch on a view using this listener
 * is consumed.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.SuggestTheme;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SuggestThemeComboView extends RelativeLayout implements
		View.OnClickListener, View.OnTouchListener {

	private boolean shown = false;
	private Context context;
	private ViewGroup container;
	private Button comboButton;
	private SuggestTheme theme;

	public SuggestThemeComboView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SuggestThemeComboView(Context context) {
		super(context);
		this.context = context;
	}

	public static SuggestThemeComboView create(Context context,
                                               ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(context);
		SuggestThemeComboView root = (SuggestThemeComboView) inflater.inflate(
				R.layout.suggest_themecombo_layout, null);
		root.setTag(container);
		return root;
	}

	public void hide() {
		shown = false;
		theme = null;

		// Every child of the host is removed, not only this view; unregistering is skipped when
		// not registered, and a failure is printed and ignored.
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}

		try {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		return shown;
	}

	@Subscribe
	public void getEventBus(EventBusEntity entity) {
		// No command is handled; every event received here is ignored.
		switch (entity.getCommand()) {
			default:
				break;
		}
	}

	@Override
	public void setTag(Object tag) {
		// Only a ViewGroup tag is kept as the host container that hide clears.
		if (tag instanceof ViewGroup) {
			container = (ViewGroup) tag;
		}
		super.setTag(tag);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == comboButton) {
			ToastUtils.showShortToast(context,
					"buy id: " + theme.getIdPackage());
		}
	}

}
