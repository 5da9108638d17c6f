/*
 * Builds a row of five white bars and animates their heights on separate keyframe lists. The
 * constructor adds the bars. The first play builds one AnimatorSet, and later calls resume or
 * restart that same set. pause freezes the set on API 19 and above and cancels it below that.
 * isPlaying guards pause, so pausing a set that is not running does nothing. The other start and
 * stop names only forward to play and pause.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Playing indicator of a song row: five bars that rise and fall while the song plays. It does not
 * follow the audio.
 */
public class FakeEqualizerView extends LinearLayout {
    /**
     * Length of one rise and fall cycle of a bar.
     */
    private static final long DURATION = 3000L;

    View firstBar;
    View secondBar;
    View thirdBar;
    View fourthBar;
    View fifthBar;

    private AnimatorSet playingSet;

    public FakeEqualizerView(Context context) {
        this(context, null);
    }

    public FakeEqualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeEqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Horizontal, so the bars stand side by side across the view.
        setOrientation(HORIZONTAL);
        firstBar = addBar(context);
        secondBar = addBar(context);
        thirdBar = addBar(context);
        fourthBar = addBar(context);
        fifthBar = addBar(context);
        // Each bar scales from its bottom edge once it has a height.
        firstBar.getViewTreeObserver().addOnGlobalLayoutListener(new FirstBarLayoutListener(this));
        secondBar.getViewTreeObserver().addOnGlobalLayoutListener(new SecondBarLayoutListener(this));
        thirdBar.getViewTreeObserver().addOnGlobalLayoutListener(new ThirdBarLayoutListener(this));
        fourthBar.getViewTreeObserver().addOnGlobalLayoutListener(new FourthBarLayoutListener(this));
        fifthBar.getViewTreeObserver().addOnGlobalLayoutListener(new FifthBarLayoutListener(this));
    }

    private View addBar(Context context) {
        View bar = new View(context);
        bar.setBackgroundColor(Color.WHITE);
        // Zero width with weight 1 gives the five bars equal shares of the width, each at full
        // height.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
        // 1dp gap on each side
        int gap = (int) context.getResources().getDisplayMetrics().density;
        params.setMargins(gap, 0, gap, 0);
        // Bars rest at a tenth of their height until play animates them.
        bar.setScaleY(0.1F);
        addView(bar, params);
        return bar;
    }

    /**
     * Each bar gets its own keyframes, so the five never move together.
     */
    private Animator barAnimator(View bar, float... scales) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(bar, "scaleY", scales);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    public void play() {
        setVisibility(VISIBLE);
        // The animators are created once, on the first play. Later calls reuse this set instead of
        // stacking new animations.
        if (playingSet == null) {
            List<Animator> animators = new ArrayList<>();
            animators.add(barAnimator(firstBar, 0.2F, 0.8F, 0.1F, 0.1F, 0.3F, 0.1F, 0.2F, 0.8F, 0.7F, 0.2F, 0.4F, 0.9F, 0.7F, 0.6F, 0.1F, 0.3F, 0.1F, 0.4F, 0.1F, 0.8F, 0.7F, 0.9F, 0.5F, 0.6F, 0.3F, 0.1F));
            animators.add(barAnimator(secondBar, 0.1F, 0.5F, 0.8F, 0.7F, 0.3F, 0.1F, 0.5F, 0.4F, 0.6F, 0.7F, 0.1F, 0.4F, 0.3F, 0.1F, 0.4F, 0.3F, 0.7F, 0.1F, 0.5F, 0.7F, 0.5F, 0.9F, 0.2F, 0.1F));
            animators.add(barAnimator(thirdBar, 0.6F, 0.5F, 1.0F, 0.6F, 0.5F, 1.0F, 0.6F, 0.5F, 1.0F, 0.5F, 0.6F, 0.7F, 0.2F, 0.3F, 0.1F, 0.5F, 0.4F, 0.6F, 0.7F, 0.1F, 0.4F, 0.3F, 0.1F, 0.4F));
            animators.add(barAnimator(fourthBar, 0.4F, 0.9F, 0.3F, 0.7F, 0.2F, 0.8F, 0.1F, 0.6F, 0.5F, 1.0F, 0.3F, 0.2F, 0.8F, 0.4F, 0.7F, 0.1F, 0.5F, 0.9F, 0.2F, 0.4F));
            animators.add(barAnimator(fifthBar, 0.3F, 0.1F, 0.6F, 0.9F, 0.4F, 0.2F, 0.7F, 0.3F, 0.8F, 0.5F, 0.1F, 0.6F, 0.9F, 0.2F, 0.5F, 0.4F, 0.7F, 0.3F));
            playingSet = new AnimatorSet();
            playingSet.playTogether(animators);
            // The set's duration is applied to every child, so each bar's keyframes are spread
            // evenly over 3000 ms. For example, the first bar's 26 values give 25 steps of 120 ms.
            playingSet.setDuration(DURATION);
            playingSet.start();
        } else if (Build.VERSION.SDK_INT >= 19 && playingSet.isPaused()) {
            playingSet.resume();
        } else if (!playingSet.isStarted()) {
            playingSet.start();
        }
    }

    /**
     * Same as play. The other start names below also only call play.
     */
    public void startAnimation() {
        play();
    }

    public void startAnimating() {
        play();
    }

    public void startEqualizer() {
        play();
    }

    public void show() {
        play();
    }

    /**
     * Freezes the bars where they are; play resumes from there. Animator pause exists only from
     * API 19; older devices stop the bars and start them again from the beginning.
     */
    public void pause() {
        if (isPlaying()) {
            if (Build.VERSION.SDK_INT >= 19) {
                playingSet.pause();
            } else {
                playingSet.cancel();
            }
        }
    }

    /**
     * Same as pause, as is stopAnimating.
     */
    public void stopAnimation() {
        pause();
    }

    public void stopAnimating() {
        pause();
    }

    public boolean isPlaying() {
        // A paused set still reports running, so the paused case has to be excluded here.
        return playingSet != null && playingSet.isRunning()
                && !(Build.VERSION.SDK_INT >= 19 && playingSet.isPaused());
    }

    public boolean isAnimating() {
        return isPlaying();
    }
}
