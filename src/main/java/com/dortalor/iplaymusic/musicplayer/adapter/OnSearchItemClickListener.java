/*
 * Callback for a tapped search result, given the adapter's display type and the row position.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

public interface OnSearchItemClickListener {

    void onItemClick(int displayType,int position);

}
