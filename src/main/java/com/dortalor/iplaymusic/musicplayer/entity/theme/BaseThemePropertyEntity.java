/*
 * Holds the look of one swipe theme as plain fields, filled either by Gson from a theme's JSON or
 * by the DefaultThemePropertyEntity constructor. The getters hand each stored value back
 * untouched. None of the fields has an initial value, so a key missing from the JSON leaves a
 * String null and themeType 0, and that null or 0 reaches whoever calls the getter. The subclasses
 * for theme types 1 and 2 add their own fields. When Gson is given a subclass type it fills the
 * inherited fields and the subclass fields from the same file.
 */
package com.dortalor.iplaymusic.musicplayer.entity.theme;

/**
 * Properties of a swipe theme, read with Gson from detail_theme.json in the theme's folder, so the
 * field names are the keys of that file. Names of backgrounds and icons are file names inside the
 * theme folder, or drawable names for the built-in theme "00_0001"; colours are "#RRGGBB" text for
 * Color.parseColor. The fields are protected so that DefaultThemePropertyEntity can fill them.
 */
public class BaseThemePropertyEntity {

    /**
     * No getter applies a default, so a JSON without idTheme gives a theme whose getIdTheme
     * returns null.
     */
    protected String idTheme;
    /**
     * 1 is a falling effect (EffectTheme1PropertyEntity), 2 a scrolling background
     * (EffectTheme2PropertyEntity), anything else a plain background.
     */
    protected int themeType;
    protected String title;
    protected String des;
    protected String banner;
    /**
     * The wheel backgrounds and the close icons come in left and right pairs, as do the type 1
     * border icons. A theme must name both sides, or the missing side is null.
     */
    protected String backgroundNameEffect;
    protected String backgroundNameSwipeWheelLeft;
    protected String backgroundNameSwipeWheelRight;
    protected String iconNameSwipeCloseLeft;
    protected String iconNameSwipeCloseRight;
    /**
     * The thumb is an icon name while the seek bar colour is a separate text field further down,
     * so a theme sets the two independently.
     */
    protected String iconNameSwipeThumbSeekbarPlaying;
    /**
     * Icons of the swipe wheel items and their selected or pressed states, read by AngleView.
     */
    protected String iconNameSwipeAlbum;
    /**
     * Each wheel item is a pair: the plain icon, then its state icon ending in Selected or
     * Pressed. A theme that omits the second of a pair returns null only for that one.
     */
    protected String iconNameSwipeAlbumSelected;
    protected String iconNameSwipeAllSong;
    protected String iconNameSwipeAllSongSelected;
    protected String iconNameSwipeArtist;
    protected String iconNameSwipeArtistSelected;
    protected String iconNameSwipePlaylist;
    protected String iconNameSwipePlaylistSelected;
    protected String iconNameSwipeNext;
    protected String iconNameSwipeNextPressed;
    protected String iconNameSwipePrev;
    protected String iconNameSwipePrevPressed;
    /**
     * Play and pause are two separate icons, neither with a pressed variant of its own.
     */
    protected String iconNameSwipePlay;
    protected String iconNameSwipePause;
    /**
     * Repeat has one icon per mode (off, one, all) and no pressed variant, so a theme needs all
     * three for every mode to have a name.
     */
    protected String iconNameSwipeRepeatOff;
    protected String iconNameSwipeRepeatOne;
    protected String iconNameSwipeRepeatAll;
    protected String iconNameSwipeShuffle;
    protected String iconNameSwipeShuffleSelected;
    protected String iconNameSwipeShare;
    protected String iconNameSwipeSharePressed;
    protected String iconNameSwipeVolume;
    protected String iconNameSwipeVolumePressed;
    protected String iconNameSwipeOpenApp;
    protected String iconNameSwipeOpenAppPressed;
    protected String iconNameSwipeStore;
    protected String iconNameSwipeStorePressed;
    protected String iconNameSwipeWifi;
    protected String iconNameSwipeWifiSelected;
    protected String iconNameSwipeBluetooth;
    protected String iconNameSwipeBluetoothSelected;
    protected String iconNameSwipeMobileData;
    protected String iconNameSwipeMobileDataPressed;
    protected String iconNameSwipePlane;
    protected String iconNameSwipePlanePressed;
    protected String iconNameSwipeOpenSetting;
    protected String iconNameSwipeOpenSettingPressed;
    protected String iconNameSwipeNewSong;
    protected String iconNameSwipeNewSongPressed;
    protected String iconNameSwipeTrackHot;
    protected String iconNameSwipeTrackHotPressed;
    protected String iconNameSwipeHotPlaylist;
    protected String iconNameSwipeHotPlaylistPressed;
    protected String iconNameSwipeMyPlaylist;
    protected String iconNameSwipeMyPlaylistPressed;
    /**
     * Picture shown for a song without album art.
     */
    protected String iconNameSwipeDefaultSong;
    /**
     * Six more colours of a theme, kept in their order in the built-in theme. AngleView reads the
     * fourth as the wheel item text and the second as the selected item text; nothing reads the
     * others yet.
     */
    protected String colorSwipe1;
    /**
     * Color.parseColor turns six-digit text into an opaque colour, so "#FF0000" becomes
     * 0xFFFF0000. Text it cannot parse makes it throw IllegalArgumentException.
     */
    protected String colorSwipe2;
    protected String colorSwipe3;
    protected String colorSwipe4;
    protected String colorSwipe5;
    protected String colorSwipe6;
    /**
     * Colour of the song seek bar in the swipe now-playing view.
     */
    protected String colorProgressSwipeSeekbarPlaying;
    /**
     * Fill colour of the bar visualizer in the swipe now-playing view.
     */
    protected String colorEffect;
    /**
     * Colour of the volume arc (SeekArc).
     */
    protected String colorProgressSwipeSeekbarVolume;

    /**
     * Every getter returns its field as is, with no fallback to the built-in theme. A caller that
     * needs a picture or colour for an absent key gets null and has to handle it.
     */
    public String getIconNameSwipeAlbum() {
        return iconNameSwipeAlbum;
    }

    public String getIconNameSwipeAlbumSelected() {
        return iconNameSwipeAlbumSelected;
    }

    public String getIconNameSwipeAllSong() {
        return iconNameSwipeAllSong;
    }

    public String getIconNameSwipeAllSongSelected() {
        return iconNameSwipeAllSongSelected;
    }

    public String getIconNameSwipeArtist() {
        return iconNameSwipeArtist;
    }

    public String getIconNameSwipeArtistSelected() {
        return iconNameSwipeArtistSelected;
    }

    public String getIconNameSwipePlaylist() {
        return iconNameSwipePlaylist;
    }

    public String getIconNameSwipePlaylistSelected() {
        return iconNameSwipePlaylistSelected;
    }

    public String getIconNameSwipeNext() {
        return iconNameSwipeNext;
    }

    public String getIconNameSwipeNextPressed() {
        return iconNameSwipeNextPressed;
    }

    public String getIconNameSwipePrev() {
        return iconNameSwipePrev;
    }

    public String getIconNameSwipePrevPressed() {
        return iconNameSwipePrevPressed;
    }

    public String getIconNameSwipePlay() {
        return iconNameSwipePlay;
    }

    public String getIconNameSwipePause() {
        return iconNameSwipePause;
    }

    public String getIconNameSwipeRepeatOff() {
        return iconNameSwipeRepeatOff;
    }

    public String getIconNameSwipeRepeatOne() {
        return iconNameSwipeRepeatOne;
    }

    public String getIconNameSwipeRepeatAll() {
        return iconNameSwipeRepeatAll;
    }

    public String getIconNameSwipeShuffle() {
        return iconNameSwipeShuffle;
    }

    public String getIconNameSwipeShuffleSelected() {
        return iconNameSwipeShuffleSelected;
    }

    public String getIconNameSwipeShare() {
        return iconNameSwipeShare;
    }

    public String getIconNameSwipeSharePressed() {
        return iconNameSwipeSharePressed;
    }

    public String getIconNameSwipeVolume() {
        return iconNameSwipeVolume;
    }

    public String getIconNameSwipeVolumePressed() {
        return iconNameSwipeVolumePressed;
    }

    public String getIconNameSwipeOpenApp() {
        return iconNameSwipeOpenApp;
    }

    public String getIconNameSwipeOpenAppPressed() {
        return iconNameSwipeOpenAppPressed;
    }

    public String getIconNameSwipeStore() {
        return iconNameSwipeStore;
    }

    public String getIconNameSwipeStorePressed() {
        return iconNameSwipeStorePressed;
    }

    public String getIconNameSwipeWifi() {
        return iconNameSwipeWifi;
    }

    public String getIconNameSwipeWifiSelected() {
        return iconNameSwipeWifiSelected;
    }

    public String getIconNameSwipeBluetooth() {
        return iconNameSwipeBluetooth;
    }

    public String getIconNameSwipeBluetoothSelected() {
        return iconNameSwipeBluetoothSelected;
    }

    public String getIconNameSwipeMobileData() {
        return iconNameSwipeMobileData;
    }

    public String getIconNameSwipeMobileDataPressed() {
        return iconNameSwipeMobileDataPressed;
    }

    public String getIconNameSwipePlane() {
        return iconNameSwipePlane;
    }

    public String getIconNameSwipePlanePressed() {
        return iconNameSwipePlanePressed;
    }

    public String getIconNameSwipeOpenSetting() {
        return iconNameSwipeOpenSetting;
    }

    public String getIconNameSwipeOpenSettingPressed() {
        return iconNameSwipeOpenSettingPressed;
    }

    public String getIconNameSwipeNewSong() {
        return iconNameSwipeNewSong;
    }

    public String getIconNameSwipeNewSongPressed() {
        return iconNameSwipeNewSongPressed;
    }

    public String getIconNameSwipeTrackHot() {
        return iconNameSwipeTrackHot;
    }

    public String getIconNameSwipeTrackHotPressed() {
        return iconNameSwipeTrackHotPressed;
    }

    public String getIconNameSwipeHotPlaylist() {
        return iconNameSwipeHotPlaylist;
    }

    public String getIconNameSwipeHotPlaylistPressed() {
        return iconNameSwipeHotPlaylistPressed;
    }

    public String getIconNameSwipeMyPlaylist() {
        return iconNameSwipeMyPlaylist;
    }

    public String getIconNameSwipeMyPlaylistPressed() {
        return iconNameSwipeMyPlaylistPressed;
    }

    /**
     * Getters exist only for colorSwipe2 and colorSwipe4. Reading another of the six colours needs
     * a new getter here.
     */
    public String getColorSwipe2() {
        return colorSwipe2;
    }

    public String getColorSwipe4() {
        return colorSwipe4;
    }

    /**
     * The background and icon getters return names, not loaded images. Nothing in this class
     * checks that a file or drawable of that name exists, so a misspelt name fails only where the
     * picture is loaded.
     */
    public String getBackgroundNameEffect() {
        return backgroundNameEffect;
    }

    public String getBackgroundNameSwipeWheelLeft() {
        return backgroundNameSwipeWheelLeft;
    }

    public String getBackgroundNameSwipeWheelRight() {
        return backgroundNameSwipeWheelRight;
    }

    public String getBanner() {
        return banner;
    }

    public String getColorEffect() {
        return colorEffect;
    }

    public String getColorProgressSwipeSeekbarPlaying() {
        return colorProgressSwipeSeekbarPlaying;
    }

    /**
     * Passing a null from this or another colour getter to Color.parseColor throws, so a theme
     * file that leaves out a colour key fails where the colour is parsed.
     */
    public String getColorProgressSwipeSeekbarVolume() {
        return colorProgressSwipeSeekbarVolume;
    }

    public String getDes() {
        return des;
    }

    public String getIconNameSwipeCloseLeft() {
        return iconNameSwipeCloseLeft;
    }

    public String getIconNameSwipeCloseRight() {
        return iconNameSwipeCloseRight;
    }

    public String getIconNameSwipeDefaultSong() {
        return iconNameSwipeDefaultSong;
    }

    public String getIconNameSwipeThumbSeekbarPlaying() {
        return iconNameSwipeThumbSeekbarPlaying;
    }

    public String getIdTheme() {
        return idTheme;
    }

    /**
     * Returns 0 when the JSON has no themeType key, which lands in the plain-background case. Only
     * 1 and 2 have subclasses with extra fields.
     */
    public int getThemeType() {
        return themeType;
    }

    public String getTitle() {
        return title;
    }
}
