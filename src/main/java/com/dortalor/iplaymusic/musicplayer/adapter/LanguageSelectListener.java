/*
 * Callback receiving a tapped language and whether it differs from the current selection.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import com.dortalor.iplaymusic.musicplayer.entity.LanguageEntity;

public interface LanguageSelectListener {
	void onLanguageSelected(LanguageEntity entity, boolean checked);
}
