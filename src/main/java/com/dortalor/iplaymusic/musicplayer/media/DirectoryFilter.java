/*
 * File filter that accepts only directories; ThemeManager uses it to find installed theme folders.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter
        implements FileFilter {
    DirectoryFilter() {
    }

    @Override
    public boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
