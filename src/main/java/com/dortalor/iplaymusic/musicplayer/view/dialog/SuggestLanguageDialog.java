/*
 * Suggests switching the app language for a given country, listing candidate SuggestLanguageEntity
 * items. The dialog's own text is read from resources in the checked candidate's language. The
 * list adapter gets the same list object, so the checked flags in that list when "change" is
 * pressed decide the result. "Change" applies the checked language unless its code is "en", posts
 * an EventBus notice and closes; "cancel" only closes.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.SuggestLanguageAdapter;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SuggestLanguageEntity;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class SuggestLanguageDialog extends Dialog implements View.OnClickListener
{
    //<editor-fold desc="VARIABLES">
    private Context context;
    private String country;

    private TextView titleText, contentText;
    private RecyclerView languageList;
    private Button changeButton, cancelButton;

    /**
     * The constructor replaces this with its argument and keeps that reference rather than a copy.
     */
    private ArrayList<SuggestLanguageEntity> languages = new ArrayList<>();
    //</editor-fold>

    //<editor-fold desc="METHODS">
    public SuggestLanguageDialog(@NonNull Context context, String country, ArrayList<SuggestLanguageEntity> languages){
        super(context);
        this.context = context;
        this.country = country;
        this.languages = languages;
    }

    /**
     * Copies the current configuration, sets its locale to lang and reads resId through a context
     * built from that copy. The string comes back in that language while the app's own locale is
     * left unchanged. For lang "fr", Android returns the French resource if one exists, otherwise
     * the default.
     */
    @NonNull
    private static String getLocalizedString(Context ctx, int resId, String lang) {
        // Need to change the configuration in order to retrieve the desired strings
        Configuration conf = new Configuration(ctx.getResources().getConfiguration());
        conf.setLocale(new Locale(lang));
        return ctx.createConfigurationContext(conf).getResources().getString(resId);
    }

    private void bindViews() {
        contentText = (TextView) findViewById(R.id.txv_dialog_suggest_language_layout__content);
        titleText = (TextView) findViewById(R.id.txv_dialog_suggest_language_layout__title);
        languageList = (RecyclerView) findViewById(R.id.rcv_dialog_suggest_language_layout__suggestLanguageList);
        changeButton = (Button) findViewById(R.id.btn_dialog_suggest_language_layout__change);
        cancelButton = (Button) findViewById(R.id.btn_dialog_suggest_language_layout__cancel);

        languageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        languageList.setHasFixedSize(true);

        cancelButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
    }

    private void bindContent() {
        // Only the first checked entity sets the texts. If none is checked, the title, message and
        // buttons keep their layout text.
        for (SuggestLanguageEntity entity : languages) {
            if (entity.isChecked()) {
                titleText.setText(getLocalizedString(context, R.string.setup_your_language, entity.getCode()));
                // The message is the localized question, a space, the country, then the localized
                // follow-up, with no space added after the country.
                contentText.setText(getLocalizedString(context, R.string.are_you_from, entity.getCode())
                        + " "
                        + country
                        + getLocalizedString(context, R.string.we_have_some_language_that_suits_you, entity.getCode()));

                cancelButton.setText(getLocalizedString(context, R.string.cancel, entity.getCode()));
                changeButton.setText(getLocalizedString(context, R.string.change, entity.getCode()));
                break;
            }
        }

        SuggestLanguageAdapter languageAdapter = new SuggestLanguageAdapter(context, languages);
        languageList.setAdapter(languageAdapter);

    }
    //</editor-fold>

    //<editor-fold desc="OVERRIDE">
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == changeButton) {
            // Uses whichever entity is checked at click time, the first one if several are. With
            // none checked, the dialog stays open.
            for (SuggestLanguageEntity entity : languages) {
                if (entity.isChecked()) {
                    // Code "en" closes the dialog without calling setLanguage or posting the
                    // event.
                    if (!entity.getCode().equals("en")) {
                        LocaleContextWrapper.setLanguage(context, entity);
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_language_suggest"));
                    }
                    dismiss();
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_suggest_language_layout);

        bindViews();
        bindContent();
    }
    //</editor-fold>
}
