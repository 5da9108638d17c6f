/*
 * Records an analytics event when an artist row is held down and changes nothing else.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class ArtistLongClickListener implements View.OnLongClickListener
{
	final ArtistViewHolder holder;
	final ArtistAdapter adapter;

	ArtistLongClickListener(ArtistViewHolder holder, ArtistAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v)
	{
		AnalyticsTracker2 tracker = AnalyticsTracker2.getInstance(holder.adapter.context);
		tracker.trackEvent(holder.adapter.context,
				"Main Screen",
				"Singer Screen",
				"Click and Hold Singer Item");
		// Returning false leaves the long press unconsumed, so the view may still deliver its
		// normal click when the touch ends.
		return false;
	}
}
