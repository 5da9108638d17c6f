/*
 * Captures the Gson type of the base theme entity so theme JSON can be parsed into it.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;

final class BaseThemeTypeToken
        extends TypeToken<BaseThemePropertyEntity> {
}
