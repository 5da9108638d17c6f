/*
 * Handles the keyboard's search action in SearchActivity. It hides the suggestion list and
 * keyboard, logs the query, passes the query to the device-search page, and starts the search.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.fragment.search.DeviceSearchFragment;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.KeyboardUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the search IME action
        if (actionId == 3) {
            if (this.activity.suggestList.getVisibility() == View.VISIBLE) {
                this.activity.suggestList.setVisibility(View.GONE);
            }

            KeyboardUtil .hideKeyboard(this.activity.searchInput, this.activity);

            AnalyticsTracker2.getInstance(activity).logEvent(activity,
                    "Search Screen", "Search Screen", "User Search",
                this.activity.searchInput.getText().toString());
            // Assumes page index 1 of the pager adapter is a DeviceSearchFragment. Any other
            // fragment there throws ClassCastException.
            DeviceSearchFragment fragment = (DeviceSearchFragment) this.activity.pagerAdapter.getFragments().get(1);
            fragment.setKeyword(this.activity.searchInput.getText().toString());
            // The keyword is set on the fragment before performSearch runs, so the fragment
            // already holds the query when the search starts.
            this.activity.performSearch(this.activity.searchInput.getText().toString(),
                    true);
            // Returning true consumes the action. Any other action returns false and falls through
            // to the default handling.
            return true;
        } else {
            return false;
        }
    }
}
