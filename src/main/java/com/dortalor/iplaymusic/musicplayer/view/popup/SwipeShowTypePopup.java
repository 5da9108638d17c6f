/*
 * A bottom popup with three radio buttons that choose how the swipe area is shown: invisible (code
 * 0), visible (1) or floating (2). The constructor checks the radio for the code stored in
 * PlayerPreferences. Each click writes a string to SwipePreferences and the code to
 * PlayerPreferences, logs to both analytics trackers, posts the on_changed_swipe_show_type event
 * and closes the popup. No option is gated on pro status.
 */
package com.dortalor.iplaymusic.musicplayer.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;

import org.greenrobot.eventbus.EventBus;

public class SwipeShowTypePopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    private RadioButton invisibleRadio, visibleRadio, floatingRadio;

    public SwipeShowTypePopup(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_select_swipe_show_type, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimationBottom);

        invisibleRadio = (RadioButton) popupView.findViewById(R.id.rdb_popup_select_swipe_show_type__invisible);
        visibleRadio = (RadioButton) popupView.findViewById(R.id.rdb_popup_select_swipe_show_type__visible);
        floatingRadio = (RadioButton) popupView.findViewById(R.id.rdb_popup_select_swipe_show_type__whiteDot);

        invisibleRadio.setOnClickListener(this);
        visibleRadio.setOnClickListener(this);
        floatingRadio.setOnClickListener(this);

        // Any stored code other than 0 or 1 falls to the floating case. A stored 2 and an
        // unexpected 5 therefore both show floating as checked.
        int type = PlayerPreferences.getSelectedShowType(this.context);
        if(type == 0){
            // All three radios are set in each branch, so exactly one ends up checked whatever the
            // layout's defaults are.
            invisibleRadio.setChecked(true);
            visibleRadio.setChecked(false);
            floatingRadio.setChecked(false);
        }
        else if(type == 1){
            invisibleRadio.setChecked(false);
            visibleRadio.setChecked(true);
            floatingRadio.setChecked(false);
        }
        else{
            invisibleRadio.setChecked(false);
            visibleRadio.setChecked(false);
            floatingRadio.setChecked(true);

        }

    }

    @Override
    public void onClick(View view) {
        if(view == invisibleRadio){
            // The string and the code go to two stores, and the constructor reads only the code.
            // The pairs invisible/0, visible/1 and floating/2 must stay aligned.
            SwipePreferences.setSwipeType(this.context, "invisible");
            AnalyticsTracker.getInstance(this.context).logEvent("swipe_type", "invisible");
            PlayerPreferences.setSelectedShowType(this.context, 0);
            // The analytics label ("invisible area") is not the same as the stored string.
            AnalyticsTracker2.getInstance(this.context).logEvent(this.context, "Setting Screen", "Setting Screen", "Change Swipe Type","invisible area");

            // The event is posted after both stores are written, so subscribers read the new type.
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_changed_swipe_show_type"));
        }
        else if(view == visibleRadio){
            SwipePreferences.setSwipeType(this.context, "visible");
            AnalyticsTracker.getInstance(this.context).logEvent("swipe_type", "visible");
            PlayerPreferences.setSelectedShowType(this.context, 1);
            // Again the analytics label ("visible area") is not the stored string.
            AnalyticsTracker2.getInstance(this.context).logEvent(this.context, "Setting Screen", "Setting Screen", "Change Swipe Type","visible area");

            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_changed_swipe_show_type"));

        }
        else if(view == floatingRadio){
            SwipePreferences.setSwipeType(this.context, "floating");
            AnalyticsTracker.getInstance(this.context).logEvent("swipe_type", "floating");
            PlayerPreferences.setSelectedShowType(this.context, 2);
            // The analytics label here is "show floating", while the stored value is "floating".
            AnalyticsTracker2.getInstance(this.context).logEvent(this.context, "Setting Screen", "Setting Screen", "Change Swipe Type","show floating");

            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_changed_swipe_show_type"));
        }
        else{
            // Clicks from other views return here and leave the popup open.
            return;
        }

        dismiss();

    }

}
