/*
 * Callback that TagUpdateTask invokes on the UI thread after writing a song's info.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

public interface TagChangeCallback {
  void onTagChanged();
}
