/*
 * Plays a four-step animation on one view with an AnimatorChain: fade in, slide left, fade out,
 * then snap back to the start position. The steps run through startSequentially, so each one
 * begins when the one before it ends, for about 1601 ms in total.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animator.AnimationProperties;
import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

public class ViewAnimationHelper {

    public static void animateViewSequence(View view, Context context) {
        final AnimatorChain animatorChain = new AnimatorChain();
        // Starts from alpha 0; ViewVisibilityListener makes the view visible as this step begins.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 0f, 1f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(300);
        anim.addListener(new ViewVisibilityListener(view));
        animatorChain.addAnimator(anim);

        // Slides by the _100sdp dimension in pixels; if it resolves to 200 px, the view moves from
        // offset 0 to -200 over one second.
        anim = ObjectAnimator.ofFloat(view, AnimationProperties.translationXProperty, 0f,
                -context.getResources().getDimensionPixelSize(R.dimen._100sdp));
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1000);
        anim.addListener(new DelayedTaskStarter());
        animatorChain.addAnimator(anim);

        anim = ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 1f, 0f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(300);
        anim.addListener(new HideViewOnEndListener(view));
        animatorChain.addAnimator(anim);

        // A 1 ms step returns the faded-out view to offset 0, so the next run starts in place.
        anim = ObjectAnimator.ofFloat(view, AnimationProperties.translationXProperty,
                -context.getResources().getDimensionPixelSize(R.dimen._100sdp), 0f);
        anim.setDuration(1);
        anim.addListener(new PauseTaskStarter());
        animatorChain.addAnimator(anim);
        animatorChain.startSequentially();
    }
}
