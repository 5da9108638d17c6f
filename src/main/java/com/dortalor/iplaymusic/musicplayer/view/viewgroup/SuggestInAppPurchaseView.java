/*
 * Presents an in-app purchase offer as a sliding panel over a host container. create inflates the
 * layout and hands the host in through setTag. show starts the slide-in, keeps the offer entity
 * and billing processor, then attaches the view, registers for bus events and builds its content.
 * populateContent fills each subscription with listing details and ownership from billing, picks a
 * description from the offer's index or package name, adds a detail view and lists the
 * subscriptions. hide slides the panel out, clears the entity and unregisters.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.ui.subscription.SuggestSubscriptionAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SuggestInAppPurchaseEntity;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.Subcription;
import com.dortalor.iplaymusic.musicplayer.view.customview.packagedetail.PackageDetailType1View;
import com.dortalor.iplaymusic.musicplayer.view.customview.packagedetail.PackageDetailType2View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SuggestInAppPurchaseView extends RelativeLayout implements
		View.OnClickListener, View.OnTouchListener {

	private boolean shown = false;
	/**
	 * Found by the layout's root id; touches on it are swallowed by onTouch.
	 */
	private SuggestInAppPurchaseView root;
	private Context context;
	ViewGroup container;
	RelativeLayout imageContainer;
	private ImageButton closeButton;
	private RecyclerView subList;
	private SuggestInAppPurchaseEntity entity;
	private BillingProcessor billingProcessor;

	public SuggestInAppPurchaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SuggestInAppPurchaseView(Context context) {
		super(context);
		this.context = context;
	}

	public static SuggestInAppPurchaseView create(Context context,
												  ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(context);
		SuggestInAppPurchaseView root = (SuggestInAppPurchaseView) inflater
				.inflate(R.layout.suggest_iap_layout, null);
		root.setTag(container);
		return root;
	}

	private void attachToContainer() {
		// The host is cleared so this panel is its only child; registration is skipped when
		// already registered, and a registration failure is printed without stopping the attach.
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
		initViews();
		requestLayout();
	}

	private void initViews() {
		root = (SuggestInAppPurchaseView) findViewById(R.id.suggest_iap__root);
		imageContainer = (RelativeLayout) findViewById(R.id.rll_suggest_iap__imageContainer);
		closeButton = (ImageButton) findViewById(R.id.imb_suggest_iap__close);

		subList = (RecyclerView) findViewById(R.id.rcv_suggest_iap__subList);
		subList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		closeButton.setOnClickListener(this);
		// Registering this view as the touch listener lets every touch on the panel be consumed,
		// so gestures do not reach views under it.
		root.setOnTouchListener(this);

		populateContent();
	}

	private void populateContent() {
		// With no billing processor nothing is filled in, leaving the panel with only its static
		// layout.
		if (billingProcessor != null) {
			for (Subcription subcription : entity.getSubcriptions()) {
				// Each package id is first treated as a subscription; its listing details and
				// subscribed state come from billing.
				subcription.setSubInfo(billingProcessor.getSubscriptionListingDetails(subcription
						.getPackageId()));
				subcription.setSubcribed(billingProcessor.isSubscribed(subcription
						.getPackageId()));

				// When billing has no subscription listing for the id, it is treated as a one-time
				// product and its purchase listing and purchased state are used instead.
				if (subcription.getSubInfo() == null) {
					subcription.setSubInfo(billingProcessor
							.getPurchaseListingDetails(subcription.getPackageId()));
					subcription.setSubcribed(billingProcessor
							.isPurchased(subcription.getPackageId()));
				}
			}

			// Indexes 1 and 2 build text from a string resource, a space and the first
			// subscription's price text, so they need at least one subscription with listing
			// details; for a price text of 1.99 the result is the resource text followed by "
			// 1.99". Indexes 3 and 4 use fixed strings, and any other index picks a string by
			// package name, with a generic one for unknown names.
			switch (entity.getIndex()) {
				case 1:
					entity.setPackageIapDescription(new StringBuilder()
							.append(context
									.getString(R.string.super_saving_when_you_become_a_member_of_the_ipaly_music_vip_with_full_function_with_only))
							.append(" ")
							.append(entity.getSubcriptions().get(0)
									.getSubInfo().priceText).toString());
					break;

				case 2:
					entity.setPackageIapDescription(new StringBuilder()
							.append(context
									.getString(R.string.exprience_pro_version_does_not_ads_and_many_fascinating_feature_just_from))
							.append(" ")
							.append(entity.getSubcriptions().get(0)
									.getSubInfo().priceText).toString());
					break;

				case 3:
					entity.setPackageIapDescription(context
							.getString(R.string.super_shock_50_off_when_signing_up_for_vip_membership_with_full_features_and_experience));
					break;
				case 4:
					entity.setPackageIapDescription(context
							.getString(R.string.last_chance_to_get_promotion_50_vip_members_register_now));
					break;
				default:
					switch (entity.getPackageIapName()) {
						case "no_ads":
							entity.setPackageIapDescription(context
									.getString(R.string.experience_the_perfect_music_without_wiewing_any_ads));
							break;

						case "search_unlimited":
							entity.setPackageIapDescription(context
									.getString(R.string.search_unlimited_millions_of_songs_on_youtube));
							break;
						case "pro":
							entity.setPackageIapDescription(context
									.getString(R.string.no_ads_search_unlimited_edit_tag_set_ringtone_find_lyrics));
							break;
						default:
							entity.setPackageIapDescription(context
									.getString(R.string.full_of_features_let_you_enjoy_the_ultimate_music_player_exprience));
							break;
					}
					break;
			}

			RelativeLayout packageDetailView = null;
			// The package name "vip" gets the second detail layout and every other name the first;
			// both receive the same image URL, title and description.
			switch (entity.getPackageIapName()) {
				case "vip":
					packageDetailView = new PackageDetailType2View(context);
					((PackageDetailType2View) packageDetailView)
							.setPackageInfo(entity.getImgUrl(),
									entity.getPackageIapTitle(context),
									entity.getPackageIapDescription());
					break;
				default:
					packageDetailView = new PackageDetailType1View(context);
					((PackageDetailType1View) packageDetailView)
							.setPackageInfo(entity.getImgUrl(),
									entity.getPackageIapTitle(context),
									entity.getPackageIapDescription());
					break;
			}

			// The detail view goes into the image area, and the subscriptions, with their package
			// option and sale rate, fill the vertical list below.
			imageContainer.addView(packageDetailView);

			SuggestSubscriptionAdapter mSubAdapter = new SuggestSubscriptionAdapter(
					context, entity.getSubcriptions(),
					entity.getPackageOption(), entity.getSaleRate());
			subList.setAdapter(mSubAdapter);
		}
	}

	public void hide() {
		// The slide-out runs over the screen height for 300 ms and ends with a listener built with
		// this view; the state below is reset at once, without waiting for the animation.
		SlideAnimations.slideAndFadeOut(this,
				ScreenUtils.getScreenHeight(context), 300,
				new SuggestIapHideListener(this));
		shown = false;
		entity = null;

		try {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show(SuggestInAppPurchaseEntity entity,
					 BillingProcessor billingProcessor) {
		// The slide-in starts before attaching; entity and billing must be stored before
		// attachToContainer, because building the content reads them.
		SlideAnimations.slideAndFadeIn(this,
				ScreenUtils.getScreenHeight(context), 300);
		shown = true;
		this.entity = entity;
		this.billingProcessor = billingProcessor;
		attachToContainer();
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
		// Only a ViewGroup tag becomes the host container used when attaching.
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
		if (v == closeButton) {
			hide();
		}
	}

}
