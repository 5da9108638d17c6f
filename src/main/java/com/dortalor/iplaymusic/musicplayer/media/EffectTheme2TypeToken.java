/*
 * Captures the Gson type of the second effect theme entity for theme JSON parsing.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.theme.EffectTheme2PropertyEntity;

final class EffectTheme2TypeToken
        extends TypeToken<EffectTheme2PropertyEntity> {
}
