/*
 * Handles a tap on an artist row: it posts an open-artist event carrying the tapped ArtistEntity
 * on the default EventBus, then records an analytics event.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class ArtistClickListener implements View.OnClickListener
{
	final ArtistViewHolder holder;
	final ArtistAdapter adapter;

	ArtistClickListener(ArtistViewHolder holder, ArtistAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// The range check keeps artists.get from throwing, since getLayoutPosition can be -1; when
		// the check fails no event is posted, but the tracking below still runs.
		if (holder.getLayoutPosition() < holder.adapter.artists.size() && holder.getLayoutPosition() >= 0)
		{
			EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_artist",
					holder.adapter.artists.get(holder.getLayoutPosition())));
		}

		AnalyticsTracker2 tracker = AnalyticsTracker2.getInstance(holder.adapter.context);
		tracker.trackEvent(holder.adapter.context,
				"Main Screen",
				"Singer Screen",
				"Click Singer Item");
	}
}
