/*
 * A bottom popup with two radio buttons that choose the player's effect type. The constructor
 * inflates the layout, routes both radios to this listener, and checks the one that matches the
 * stored type code (0 visualizer, 1 circle album). A visualizer click is gated on pro status:
 * non-pro users get a toast and nothing is saved. Otherwise, as with a circle-album click, the
 * choice is written to SwipePreferences as a string and to PlayerPreferences as a code, logged to
 * both analytics trackers, and announced on EventBus. Every handled click closes the popup.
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
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import org.greenrobot.eventbus.EventBus;

public class EffectTypePopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    private RadioButton visualizerRadio, circleAlbumRadio;

    public EffectTypePopup(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_select_effect_type, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimationBottom);

        visualizerRadio = (RadioButton) popupView.findViewById(R.id.rdb_popup_select_effect_type__visualizer);
        circleAlbumRadio = (RadioButton) popupView.findViewById(R.id.rdb_popup_select_effect_type__circleAlbum);

        visualizerRadio.setOnClickListener(this);
        circleAlbumRadio.setOnClickListener(this);

        // A stored code other than 0 or 1 leaves both radios as the layout defines them.
        int type = PlayerPreferences.getSelectedEffectType(this.context);
        if(type == 0){
            visualizerRadio.setChecked(true);
            circleAlbumRadio.setChecked(false);
        }
        else if(type == 1){
            visualizerRadio.setChecked(false);
            circleAlbumRadio.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        if(view == visualizerRadio){
            // The analytics event is logged before the pro check, so it is recorded even when the
            // change is refused.
            AnalyticsTracker2.getInstance(this.context).logEvent(this.context, "Setting Screen",
                    "Setting Screen", "Change Effect Type", "visualizer");
            // A non-pro click still reaches dismiss below, so the popup closes with no preference
            // changed.
            if(!AdsController.getInstance().isProUser()){
                ToastUtils.showShortToast(this.context,
                        context.getString(R.string.you_should_buy_vip_package_in_order_to_use_this_feature));
            }
            else{
                // The string here and the code 0 below go to separate stores. Only the code is
                // read back by the constructor, so the pair "visualizer"/0 must stay in step.
                SwipePreferences.setEffectType(this.context, "visualizer");
                AnalyticsTracker.getInstance(this.context).logEvent("effect_type", "visualizer");
                PlayerPreferences.setSelectedEffectType(this.context, 0);
                // The event is posted only after both stores are updated, so subscribers that read
                // preferences see the new type.
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_changed_effect_type"));
            }
        }
        else if(view == circleAlbumRadio){
            AnalyticsTracker2.getInstance(context).logEvent(context, "Setting Screen",
                    "Setting Screen", "Change Effect Type", "default");
            // Circle album has no pro check. It stores "circle album" with code 1.
            SwipePreferences.setEffectType(this.context, "circle album");
            AnalyticsTracker.getInstance(this.context).logEvent("effect_type", "circle album");
            PlayerPreferences.setSelectedEffectType(this.context, 1);
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_changed_effect_type"));
        }
        else{
            // Clicks from any other view return here and leave the popup open.
            return;
        }

        dismiss();

    }

}
