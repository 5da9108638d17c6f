/*
 * Shows details of one subscription package as a full-screen panel over a host container. create
 * inflates the layout and stores the host through setTag. show records the SubPackage and attaches
 * the panel; binding then adds a package header view and a list of subscriber options built from
 * that package. The close button calls hide, which animates the panel out, clears the package and
 * unregisters from EventBus.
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

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.ui.subscription.SubscriptionAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.SubPackage;
import com.dortalor.iplaymusic.musicplayer.view.customview.packagedetail.PackageDetailType1View;
import com.dortalor.iplaymusic.musicplayer.view.customview.packagedetail.PackageDetailType2View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailSubPackageView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    private DetailSubPackageView rootView;
    private RelativeLayout contentLayout;
    private ImageButton closeButton;
    private RecyclerView subList;
    RelativeLayout imageContainer;

    /**
     * Set by show before attach. populate reads it, and hide sets it back to null.
     */
    private SubPackage subPackage;

    private boolean shown = false;
    private Context context;

    ViewGroup parentGroup;

    public DetailSubPackageView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailSubPackageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public static DetailSubPackageView create(Context context, ViewGroup parentGroup) {
        // Inflates with a null root, and the cast requires the layout's root element to be a
        // DetailSubPackageView. setTag stores the host in parentGroup.
        DetailSubPackageView detailSubPackageView = (DetailSubPackageView) LayoutInflater.from(context)
                .inflate(R.layout.detail_sub_package_view, null);
        detailSubPackageView.setTag(parentGroup);
        return detailSubPackageView;
    }

    private void attach() {
        // Clears the host so this panel becomes its only child.
        if (parentGroup.getChildCount() > 0) {
            parentGroup.removeAllViews();
        }
        try {
            // The isRegistered check prevents a double registration. Exceptions are printed and
            // attaching continues.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentGroup.addView(this);
        bindViews();
    }

    private void bindViews() {
        // The touch listener set on this root below swallows every touch.
        rootView = (DetailSubPackageView) findViewById(R.id.detail_sub_package__root);
        contentLayout = (RelativeLayout) findViewById(R.id.rll_detail_sub_package__content);
        closeButton = (ImageButton) findViewById(R.id.imb_detail_sub_package__close);
        imageContainer = (RelativeLayout) findViewById(R.id.rll_detail_sub_package__imageContainer);
        subList = (RecyclerView) findViewById(R.id.rcv_detail_sub_package__subList);

        subList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        subList.setHasFixedSize(true);

        closeButton.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        populate();
    }

    private void populate() {

        // The package name picks the header. Exactly "vip" uses PackageDetailType2View, and every
        // other name, including other letter case, uses PackageDetailType1View. Both receive the
        // same detail image URL, name and description, and a null name throws in this String
        // switch.
        switch (subPackage.getPackageName()) {
            case "vip":
                PackageDetailType2View packageDetailType2View = new PackageDetailType2View(context);
                packageDetailType2View.setPackageInfo(subPackage.getDetailImgUrl(), subPackage.getName(context), subPackage.getDescription(context));
                imageContainer.addView(packageDetailType2View);
                break;
            default:
                PackageDetailType1View packageDetailType1View = new PackageDetailType1View(context);
                packageDetailType1View.setPackageInfo(subPackage.getDetailImgUrl(), subPackage.getName(context), subPackage.getDescription(context));
                imageContainer.addView(packageDetailType1View);
                break;
        }
        // The subscriber list from getSubcriberList feeds a new SubscriptionAdapter on every bind.
        SubscriptionAdapter subscriptionAdapter = new SubscriptionAdapter(context, subPackage.getSubcriberList());
        subList.setAdapter(subscriptionAdapter);
    }

    public void hide() {
        // Animates this panel itself, then clears the package and unregisters. No event is posted.
        SlideAnimations.slideAndFadeOut(this, ScreenUtils.getScreenHeight(context), 300, new SubPackageViewHideListener(this));
        shown = false;
        subPackage = null;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(SubPackage subPackage) {
        AnalyticsTracker2.getTracker(context).trackScreen(context, "VIP Store Screen", "Detail Sub Package Screen", "Show Detail Sub Package Screen");
        SlideAnimations.slideAndFadeIn(this, ScreenUtils.getScreenHeight(context), 300);
        // The package is stored before attach, because binding calls populate, which reads it.
        this.subPackage = subPackage;
        shown = true;
        attach();
        requestLayout();
    }

    public boolean isShowing() {
        return this.shown;
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBus) {
        String command = eventBus.getCommand();
        switch (command) {
        }
    }

    @Override
    public void onClick(View view) {
        // The close button is the only click this panel handles, and it logs an analytics event
        // before hiding.
        if (view == closeButton) {
            AnalyticsTracker2.getTracker(context).trackScreen(context, "VIP Store Screen", "Detail Sub Package Screen", "Click Close Button");
            hide();
        }
    }

    // Consume every touch so it does not reach the views behind this overlay
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag updates parentGroup. Any other tag is stored but keeps the earlier
        // parent.
        if (tag instanceof ViewGroup) {
            this.parentGroup = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
