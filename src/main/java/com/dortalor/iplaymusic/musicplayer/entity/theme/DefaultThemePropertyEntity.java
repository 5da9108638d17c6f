/*
 * Builds the built-in theme through one constructor that copies each argument into the protected
 * BaseThemePropertyEntity field of the same name. It sets every field of the base class, all 66 of
 * them. Nothing is checked or defaulted: a null argument stays null and reaches the getters as it
 * is. The constructor and the base class therefore have to list the same fields. A field added to
 * the base without a matching parameter and assignment here stays null for the built-in theme.
 */
package com.dortalor.iplaymusic.musicplayer.entity.theme;

/**
 * The built-in theme "00_0001", built in code by theme.ThemeManager rather than read from a file.
 * The arguments are positional: id, type, title, description, banner, effect background, the two
 * wheel backgrounds, the two close icons, the seek bar thumb, the 45 wheel item icons, the default
 * song picture and nine colours. Of the colours, the fourth and second are the wheel item text
 * and selected item text, and the other four of the first six are not read anywhere; the seventh
 * is the song seek bar, the eighth the visualizer fill and the ninth the volume arc. The eighth is
 * the visualizer because the swipe song list fills the same visualizer with blue_77D8FD.
 */
public class DefaultThemePropertyEntity extends BaseThemePropertyEntity {

    /**
     * All 66 parameters are String except themeType. The compiler therefore catches a missing
     * argument but not two swapped ones: passing colorEffect before
     * colorProgressSwipeSeekbarPlaying would quietly give the seek bar the visualizer colour.
     * Counting from 1, parameter 11 is the thumb, 12 to 56 are the 45 wheel icons, 57 is the
     * default song picture and 58 to 66 are the nine colours.
     */
    public DefaultThemePropertyEntity(
            String idTheme, int themeType, String title, String des, String banner,
            String backgroundNameEffect, String backgroundNameSwipeWheelLeft,
            String backgroundNameSwipeWheelRight, String iconNameSwipeCloseLeft,
            String iconNameSwipeCloseRight, String iconNameSwipeThumbSeekbarPlaying,
            String iconNameSwipeAlbum, String iconNameSwipeAlbumSelected,
            String iconNameSwipeAllSong, String iconNameSwipeAllSongSelected,
            String iconNameSwipeArtist, String iconNameSwipeArtistSelected,
            String iconNameSwipePlaylist, String iconNameSwipePlaylistSelected,
            String iconNameSwipeNext, String iconNameSwipeNextPressed, String iconNameSwipePrev,
            String iconNameSwipePrevPressed, String iconNameSwipePlay, String iconNameSwipePause,
            String iconNameSwipeRepeatOff, String iconNameSwipeRepeatOne,
            String iconNameSwipeRepeatAll, String iconNameSwipeShuffle,
            String iconNameSwipeShuffleSelected, String iconNameSwipeShare,
            String iconNameSwipeSharePressed, String iconNameSwipeVolume,
            String iconNameSwipeVolumePressed, String iconNameSwipeOpenApp,
            String iconNameSwipeOpenAppPressed, String iconNameSwipeStore,
            String iconNameSwipeStorePressed, String iconNameSwipeWifi,
            String iconNameSwipeWifiSelected, String iconNameSwipeBluetooth,
            String iconNameSwipeBluetoothSelected, String iconNameSwipeMobileData,
            String iconNameSwipeMobileDataPressed, String iconNameSwipePlane,
            String iconNameSwipePlanePressed, String iconNameSwipeOpenSetting,
            String iconNameSwipeOpenSettingPressed, String iconNameSwipeNewSong,
            String iconNameSwipeNewSongPressed, String iconNameSwipeTrackHot,
            String iconNameSwipeTrackHotPressed, String iconNameSwipeHotPlaylist,
            String iconNameSwipeHotPlaylistPressed, String iconNameSwipeMyPlaylist,
            String iconNameSwipeMyPlaylistPressed, String iconNameSwipeDefaultSong,
            String colorSwipe1, String colorSwipe2, String colorSwipe3, String colorSwipe4,
            String colorSwipe5, String colorSwipe6, String colorProgressSwipeSeekbarPlaying,
            String colorEffect, String colorProgressSwipeSeekbarVolume) {
        // themeType is the only int, so it is the one slot a swapped String argument cannot land
        // in. A wrong type number still compiles.
        this.idTheme = idTheme;
        this.themeType = themeType;
        this.title = title;
        this.des = des;
        this.banner = banner;
        // Stored as names, not resources. A wrong name shows up only where the picture is loaded.
        this.backgroundNameEffect = backgroundNameEffect;
        this.backgroundNameSwipeWheelLeft = backgroundNameSwipeWheelLeft;
        this.backgroundNameSwipeWheelRight = backgroundNameSwipeWheelRight;
        this.iconNameSwipeCloseLeft = iconNameSwipeCloseLeft;
        this.iconNameSwipeCloseRight = iconNameSwipeCloseRight;
        this.iconNameSwipeThumbSeekbarPlaying = iconNameSwipeThumbSeekbarPlaying;
        // The assignments follow the parameter order: each plain icon is followed by its Selected
        // or Pressed partner, except play, pause and the three repeat icons, which have none.
        // Keeping this order makes a mismatch with the parameter list easy to spot.
        this.iconNameSwipeAlbum = iconNameSwipeAlbum;
        this.iconNameSwipeAlbumSelected = iconNameSwipeAlbumSelected;
        this.iconNameSwipeAllSong = iconNameSwipeAllSong;
        this.iconNameSwipeAllSongSelected = iconNameSwipeAllSongSelected;
        this.iconNameSwipeArtist = iconNameSwipeArtist;
        this.iconNameSwipeArtistSelected = iconNameSwipeArtistSelected;
        this.iconNameSwipePlaylist = iconNameSwipePlaylist;
        this.iconNameSwipePlaylistSelected = iconNameSwipePlaylistSelected;
        this.iconNameSwipeNext = iconNameSwipeNext;
        this.iconNameSwipeNextPressed = iconNameSwipeNextPressed;
        this.iconNameSwipePrev = iconNameSwipePrev;
        this.iconNameSwipePrevPressed = iconNameSwipePrevPressed;
        this.iconNameSwipePlay = iconNameSwipePlay;
        this.iconNameSwipePause = iconNameSwipePause;
        this.iconNameSwipeRepeatOff = iconNameSwipeRepeatOff;
        this.iconNameSwipeRepeatOne = iconNameSwipeRepeatOne;
        this.iconNameSwipeRepeatAll = iconNameSwipeRepeatAll;
        this.iconNameSwipeShuffle = iconNameSwipeShuffle;
        this.iconNameSwipeShuffleSelected = iconNameSwipeShuffleSelected;
        this.iconNameSwipeShare = iconNameSwipeShare;
        this.iconNameSwipeSharePressed = iconNameSwipeSharePressed;
        this.iconNameSwipeVolume = iconNameSwipeVolume;
        this.iconNameSwipeVolumePressed = iconNameSwipeVolumePressed;
        this.iconNameSwipeOpenApp = iconNameSwipeOpenApp;
        this.iconNameSwipeOpenAppPressed = iconNameSwipeOpenAppPressed;
        this.iconNameSwipeStore = iconNameSwipeStore;
        this.iconNameSwipeStorePressed = iconNameSwipeStorePressed;
        this.iconNameSwipeWifi = iconNameSwipeWifi;
        this.iconNameSwipeWifiSelected = iconNameSwipeWifiSelected;
        this.iconNameSwipeBluetooth = iconNameSwipeBluetooth;
        this.iconNameSwipeBluetoothSelected = iconNameSwipeBluetoothSelected;
        this.iconNameSwipeMobileData = iconNameSwipeMobileData;
        this.iconNameSwipeMobileDataPressed = iconNameSwipeMobileDataPressed;
        this.iconNameSwipePlane = iconNameSwipePlane;
        this.iconNameSwipePlanePressed = iconNameSwipePlanePressed;
        this.iconNameSwipeOpenSetting = iconNameSwipeOpenSetting;
        this.iconNameSwipeOpenSettingPressed = iconNameSwipeOpenSettingPressed;
        this.iconNameSwipeNewSong = iconNameSwipeNewSong;
        this.iconNameSwipeNewSongPressed = iconNameSwipeNewSongPressed;
        this.iconNameSwipeTrackHot = iconNameSwipeTrackHot;
        this.iconNameSwipeTrackHotPressed = iconNameSwipeTrackHotPressed;
        this.iconNameSwipeHotPlaylist = iconNameSwipeHotPlaylist;
        this.iconNameSwipeHotPlaylistPressed = iconNameSwipeHotPlaylistPressed;
        this.iconNameSwipeMyPlaylist = iconNameSwipeMyPlaylist;
        this.iconNameSwipeMyPlaylistPressed = iconNameSwipeMyPlaylistPressed;
        // The default song picture is the last name before the colours and a single icon with no
        // state partner. Shifting it by one would push an icon name into the colour slots.
        this.iconNameSwipeDefaultSong = iconNameSwipeDefaultSong;
        // All six colorSwipe values are stored, so the call must pass six colours here, in this
        // order, before the three named ones. Dropping one would shift every colour after it into
        // the wrong field.
        this.colorSwipe1 = colorSwipe1;
        this.colorSwipe2 = colorSwipe2;
        this.colorSwipe3 = colorSwipe3;
        this.colorSwipe4 = colorSwipe4;
        this.colorSwipe5 = colorSwipe5;
        this.colorSwipe6 = colorSwipe6;
        // These three are set only here and not changed anywhere in this class. Whatever the call
        // passes in the last three slots is what the getters report.
        this.colorProgressSwipeSeekbarPlaying = colorProgressSwipeSeekbarPlaying;
        this.colorEffect = colorEffect;
        this.colorProgressSwipeSeekbarVolume = colorProgressSwipeSeekbarVolume;
    }
}
