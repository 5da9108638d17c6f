/*
 * Callback receiving the adapter position of a tapped list row.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

public interface PositionSelectListener
{
	void onPositionSelected(int position);
}
