/*
 * Posts the hide event for the song options popup when it closes, pairing with the show event
 * posted by SongMoreClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class SongMorePopupDismissListener implements PopupWindow.OnDismissListener
{
	final SongMoreClickListener clickListener;

	SongMorePopupDismissListener(SongMoreClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onDismiss()
	{
		EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
	}
}
