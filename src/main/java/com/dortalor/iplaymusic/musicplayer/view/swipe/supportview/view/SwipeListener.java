package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.view.View;

/**
 * Extends ProgressListener, so implementers must also handle onProgressChanged as well as
 * selection and swipe start and end.
 */
public interface SwipeListener extends ProgressListener{

    /**
     * Called when the selection state of a view has changed.
     *
     * @param view     the view whose selection changed.
     * @param selected whether the view is now selected.
     */
    public void onViewSelected(View view, boolean selected);

    /**
     * Called when swiping starts.
     */
    public void onSwipeStart();

    /**
     * Called when swiping ends.
     */
    public void onSwipeEnd();


}
