/*
 * Checks the list of set themes kept by SwipePreferences: it starts as 0001, and each addTheme
 * appends an id after a comma without removing repeats.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipePreferencesTest {

    @Test
    public void addedThemesAreAppendedToTheDefaultTheme() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0001", SwipePreferences.getThemeIsSetted(context));
        SwipePreferences.addTheme(context, "0005");
        // Adding 0005 twice keeps both copies.
        SwipePreferences.addTheme(context, "0005");
        assertEquals("0001,0005,0005", SwipePreferences.getThemeIsSetted(context));
    }
}
