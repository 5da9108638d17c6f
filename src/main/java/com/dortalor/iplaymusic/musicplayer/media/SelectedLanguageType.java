/*
 * Gson type token for decoding one stored language entity from JSON.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.LanguageEntity;

final class SelectedLanguageType extends TypeToken<LanguageEntity> {

}
