/*
 * Opens the song options popup for a row of AllSongAdapter, anchored at the bottom of the screen,
 * and posts a show event. The dismiss listener it attaches posts the matching hide event, so the
 * two events come in pairs.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.Gravity;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.view.popup.SongMorePopup;

import org.greenrobot.eventbus.EventBus;

class SongMoreClickListener implements View.OnClickListener
{
	final AllSongViewHolder holder;
	final AllSongAdapter adapter;

	SongMoreClickListener(AllSongViewHolder holder, AllSongAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		SongMorePopup popup = new SongMorePopup(holder.adapter.context,
				holder.adapter.songs.get(holder.adapter.adjustPosition(holder.getLayoutPosition())));
		EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));
		popup.setOnDismissListener(new SongMorePopupDismissListener(this));
		popup.showAtLocation(holder.moreButton, Gravity.BOTTOM, 0, 0);
	}
}
