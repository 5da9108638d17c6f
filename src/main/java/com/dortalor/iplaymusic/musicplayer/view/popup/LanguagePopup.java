/*
 * A bottom popup that lists languages in a vertical RecyclerView. LanguageAdapter gets this popup
 * as its LanguageSelectListener and reports picks through onLanguageSelected. There a checked pick
 * is saved and a static flag in AppState is raised.
 */
package com.dortalor.iplaymusic.musicplayer.view.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.LanguageSelectListener;
import com.dortalor.iplaymusic.musicplayer.adapter.LanguageAdapter;
import com.dortalor.iplaymusic.musicplayer.entity.LanguageEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.model.AppState;

public class LanguagePopup extends PopupWindow implements LanguageSelectListener {

    private Context context;

    public LanguagePopup(Context context) {

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_select_language, null);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimationBottom);

        //List View
        RecyclerView lstLanguageSelector = (RecyclerView) popupView.findViewById(R.id.rcv_popup_select_language__languageList);
        lstLanguageSelector.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // This tells RecyclerView that changes to the adapter's content do not change the list's
        // own size, so it can skip a full layout pass on item updates.
        lstLanguageSelector.setHasFixedSize(true);

        // Passing this as the listener is what routes the adapter's selection callbacks to
        // onLanguageSelected.
        LanguageAdapter adapter = new LanguageAdapter(this.context, this);
        lstLanguageSelector.setAdapter(adapter);
    }

    @Override
    public void onLanguageSelected(LanguageEntity language, boolean isChecked) {
        // Only a checked pick is saved and sets AppState.languageChanged. An unchecked callback just
        // closes the popup.
        if(isChecked == true){
            // The flag is a static field on AppState. This popup only ever sets it to true and
            // never clears it.
            AppState.languageChanged = true;
            PlayerPreferences.setSelectedLanguage(context, language);
        }
        dismiss();
    }

}
