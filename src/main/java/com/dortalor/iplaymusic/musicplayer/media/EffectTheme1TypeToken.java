/*
 * Captures the Gson type of the first effect theme entity for theme JSON parsing.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.theme.EffectTheme1PropertyEntity;

final class EffectTheme1TypeToken
        extends TypeToken<EffectTheme1PropertyEntity> {
}
