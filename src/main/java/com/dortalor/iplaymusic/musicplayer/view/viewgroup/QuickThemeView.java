/*
 * Shows a horizontal strip of themes with an animated shop button inside a host container handed
 * over at creation. create inflates the layout and passes the host through setTag, which stores
 * it. show then clears the host, registers for bus events, adds this view and wires the list and
 * adapter before starting a load task. hide empties the theme list, detaches the view and
 * unregisters, so show and hide are expected to alternate on the thread that built the view.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.home.quicktheme.QuickThemeAdapter;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Represent for quick theme layout
 */
public class QuickThemeView extends RelativeLayout implements View.OnClickListener {

	static final String className = QuickThemeView.class.getName();

	private boolean shown = false;
	private ViewGroup container;
	private ImageView shopButton;

	QuickThemeAdapter adapter;
	ArrayList<Themes> themes = new ArrayList<>();
	private RecyclerView themeList;
	/**
	 * Created with the view, so it posts to the looper of the thread that constructed it; the
	 * event handler relies on it to run delayed work there.
	 */
	private Handler handler = new Handler();
	Context context;

	public QuickThemeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public QuickThemeView(Context context) {
		super(context);
		this.context = context;
	}

	public static QuickThemeView create(Context context, ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the view is not attached yet; attaching waits for show,
		// which needs the container captured by setTag.
		QuickThemeView root = (QuickThemeView) inflater.inflate(
				R.layout.quick_theme_layout, null);
		root.setTag(container);
		return root;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private void attachToContainer() {
		// Any previous child is dropped so this panel is the host's only child.
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
		try {
			// The check avoids a second registration when show is called again without hide; a
			// failure is only printed and attaching continues.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(this);
		initViews();
	}

	private void initViews() {
		shopButton = (ImageView) findViewById(R.id.imb_quick_theme_layout__shop);
		themeList = (RecyclerView) findViewById(R.id.rcv_quick_theme_layout__list);
		shopButton.setOnClickListener(this);

		// The layout must give the shop button an AnimationDrawable background, otherwise this
		// cast throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) shopButton.getBackground();
		animationDrawable.start();
		// The adapter is built over the same themes list field that hide clears; each show makes a
		// fresh adapter and starts a new load.
		adapter = new QuickThemeAdapter(context, themes);
		themeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		themeList.setHasFixedSize(true);
		themeList.setAdapter(adapter);
		loadThemes();
	}

	public void show() {
		shown = true;
		attachToContainer();
		requestLayout();
	}

	public void hide() {
		shown = false;
		themes.clear();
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

	public void loadThemes() {
		new QuickThemeLoadTask(QuickThemeView.this).execute();
	}

	@Subscribe
	public void getEventBus(EventBusEntity entity) {
		// Each known command posts its own runnable, built with this view, to run 500 ms later on
		// the handler; unknown commands are ignored.
		switch (entity.getCommand()) {
			case "com.dortalor.iplaymusic.musicplayer.on_download_theme_completed":
				handler.postDelayed(new QuickThemeRefreshRunnable(this), 500);
				break;
			case "com.dortalor.iplaymusic.musicplayer.on_set_active_theme":
				handler.postDelayed(new QuickThemeDismissRunnable(this), 500);
				break;
			case "com.dortalor.iplaymusic.musicplayer.on_theme_deleted":
				handler.postDelayed(new QuickThemeRetryRunnable(this), 500);
				break;

			default:
				break;
		}
	}

	@Override
	public void setTag(Object tag) {
		// Only a ViewGroup tag is kept as the host, so create must pass one before show or hide
		// use the container.
		if (tag instanceof ViewGroup) {
			container = (ViewGroup) tag;
		}
		super.setTag(tag);
	}

	@Override
	public void onClick(View v) {
		if (v == shopButton) {
			EventBus.getDefault().post(
					new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_store_from_quick_theme"));
			AnalyticsTracker2.getInstance(context).trackEvent(context, "Swipe Screen", "Swipe Screen", "Open Store");
		}
	}
}
