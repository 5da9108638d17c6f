/*
 * Rate-the-app dialog with five touchable stars, a later button and a feedback form. On press,
 * touch handling fills the stars; on cancel it clears them. On release it stores the rated flag
 * and, 300 ms later, hands a rating to ResultRunnable; stars one to three all count as 3. The send
 * button passes typed feedback to AppRater.sendFeedback with FeedbackSentHandler, which switches
 * to the thank-you view. The content text depends on rate.getIndex() and on AdsController, and a
 * looping hand animation runs until dismiss.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.animation.PulseAnimations;
import com.dortalor.iplaymusic.musicplayer.media.AppRater;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.Rate;

public class RateAppDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private TextView contentText;
    private TextView titleText;
    /**
     * Its getIndex value chooses the message in setupContent.
     */
    Rate rate;

    /**
     * Package-private, like the other non-private views, so FeedbackSentHandler can change them.
     */
    Button sendButton;

    Button laterButton;

    Context context;
    private ImageButton star1;

    private ImageButton star2;

    private ImageButton star3;

    private ImageButton star4;

    /**
     * Star touched by the last ACTION_DOWN, used as the pulse target on release and cancel; it is
     * null until a star is pressed.
     */
    private View selectedStar;

    private ImageButton star5;

    RelativeLayout feedbackLayout;
    RelativeLayout thankLayout;
    EditText feedbackInput;
    /**
     * Looping hand animation; HandAnimationDismissListener ends it and sets it to null on dismiss.
     */
    com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain handAnimator;
    RelativeLayout contentLayout;
    ImageView thankImage;
    TextView hintText;
    ImageView handFocusView;
    LinearLayout buttonLayout;

    public RateAppDialog(@NonNull Context context, Rate rate) {
        super(context);
        this.context = context;
        this.rate = rate;

    }


    /**
     * Stars get touch listeners rather than click listeners, because filling happens on press and
     * rating happens on release.
     */
    private void initViews() {
        laterButton = (Button) findViewById(R.id.btn_dialog_rateapp__later);
        sendButton = (Button) findViewById(R.id.btn_dialog_rateapp__send);
        titleText = (TextView) findViewById(R.id.txv_dialog_rateapp__title);
        contentText = (TextView) findViewById(R.id.txv_dialog_rateapp__content);
        star1 = (ImageButton) findViewById(R.id.imb_dialog_rateapp__star1);
        star2 = (ImageButton) findViewById(R.id.imb_dialog_rateapp__star2);
        star3 = (ImageButton) findViewById(R.id.imb_dialog_rateapp__star3);
        star4 = (ImageButton) findViewById(R.id.imb_dialog_rateapp__star4);
        star5 = (ImageButton) findViewById(R.id.imb_dialog_rateapp__star5);

        hintText = (TextView) findViewById(R.id.txv_dialog_rateapp__text3);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rll_dialog_rateapp__feedback);
        feedbackInput = (EditText) findViewById(R.id.edt_dialog_rateapp__feedbackContent);
        contentLayout = (RelativeLayout) findViewById(R.id.rll_dialog_rateapp__content);
        handFocusView = (ImageView) findViewById(R.id.imv_dialog_rateapp__handFocus);
        thankLayout = (RelativeLayout) findViewById(R.id.rll_dialog_rateapp__thankFeedBack);
        thankImage = (ImageView) findViewById(R.id.imv_dialog_rateapp__thankFeedback);
        buttonLayout = (LinearLayout) findViewById(R.id.lnl_dialod_rateapp__button);

        star1.setOnTouchListener(this);
        star2.setOnTouchListener(this);
        star3.setOnTouchListener(this);
        star4.setOnTouchListener(this);
        star5.setOnTouchListener(this);
        laterButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

    }

    /**
     * The rated flag is stored at once. The result is posted 300 ms later on a Handler bound to
     * the calling thread's looper, with this dialog and the rating passed to ResultRunnable.
     */
    private void finishWithRating(int rating) {

        PlayerPreferences.setRateApp(context, true);
        Handler handler = new Handler();
        handler.postDelayed(new ResultRunnable(this, rating), 300);
    }

    private void setupContent() {
        // Index 2 or more shows the ads offer or a plain request, depending on hasAds; a lower
        // index shows the longer request text.
        if (rate.getIndex() >= 2) {
            if (AdsController.getInstance().hasAds()) {
                contentText.setText(R.string.remove_ads_3_day_after_5_star);
            }
            else {
                contentText.setText(R.string.just_take_a_moment_please_rate_app_for_us);
            }
        } else {
            contentText.setText(R.string.if_you_feel_like_iplay_music_or_comments_about_the_product_please_rate_our_app_to_serve_you_better);
        }

        handAnimator = PulseAnimations.floatUpLoop(handFocusView);

        // Registered here so the animator started above is ended whenever the dialog is dismissed.
        setOnDismissListener(new HandAnimationDismissListener(this));

    }

    @Override
    public void onClick(View v) {
        if (v == laterButton) {
            // A "Cancel" feedback is sent only while the button shows the cancel_normal text; once
            // feedback was sent it reads OK and nothing is reported.
            if (laterButton.getText().toString().equals(context.getString(R.string.cancel_normal))) {
                AppRater.sendFeedback(context, "Cancel", false, null);
            }

            this.dismiss();
            ((Activity) context).finish();
        } else if (v == sendButton) {

            // Empty feedback only shows a toast and keeps the form open.
            if (feedbackInput.getText().length() > 0) {
                AppRater.sendFeedback(context, feedbackInput.getText().toString(), true, new FeedbackSentHandler(this));
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.you_need_to_enter_content));
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                // Reverses the shrink pulse started on ACTION_DOWN for the pressed star.
                PulseAnimations.growPulse(selectedStar);

                int rating;

                if (v == star5) {
                    rating = 5;
                    finishWithRating(rating);
                } else if (v == star4) {
                    rating = 4;
                    finishWithRating(rating);
                } else if (v == star3 || v == star2 || v == star1) {
                    rating = 3;
                    finishWithRating(rating);
                }

                break;
            case MotionEvent.ACTION_DOWN:
                // Fills every star up to and including the pressed one; for example, pressing
                // star3 fills stars 1 to 3 and leaves 4 and 5 unchanged.
                if (v == star1) {
                    selectedStar = star1;
                    star1.setImageResource(R.drawable.ic_star_rated);
                } else if (v == star2) {
                    selectedStar = star2;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                } else if (v == star3) {
                    selectedStar = star3;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                    star3.setImageResource(R.drawable.ic_star_rated);
                } else if (v == star4) {
                    selectedStar = star4;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                    star3.setImageResource(R.drawable.ic_star_rated);
                    star4.setImageResource(R.drawable.ic_star_rated);
                } else if (v == star5) {
                    selectedStar = star5;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                    star3.setImageResource(R.drawable.ic_star_rated);
                    star4.setImageResource(R.drawable.ic_star_rated);
                    star5.setImageResource(R.drawable.ic_star_rated);
                }

                PulseAnimations.shrinkPulse(selectedStar);

                break;

            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // Resets all five stars to the empty icon and restores the pulse; no rating is
                // recorded for a cancelled gesture.
                if (v == star1 || v == star2 || v == star3 || v == star4 || v == star5) {
                    star1.setImageResource(R.drawable.ic_star);
                    star2.setImageResource(R.drawable.ic_star);
                    star3.setImageResource(R.drawable.ic_star);
                    star4.setImageResource(R.drawable.ic_star);
                    star5.setImageResource(R.drawable.ic_star);
                    PulseAnimations.growPulse(selectedStar);
                }

                break;
        }
        // Returning false leaves the event unconsumed, so the ImageButton keeps its own press
        // handling.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rateapp);
        initViews();
        // setupContent uses the views found by initViews, so this order is required.
        setupContent();
    }
}
