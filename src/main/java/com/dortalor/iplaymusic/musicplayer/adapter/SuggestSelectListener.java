/*
 * Callback receiving the suggestion text a user tapped in the list.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

public interface SuggestSelectListener {
	void onSuggestionSelected(String keyword);
}
