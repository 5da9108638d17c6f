/*
 * Runnable for the singer screen that makes the online service's next shuffled index current and
 * then calls loadAndPlay; setting the index first ensures the chosen track is the one loaded.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

class SingerOnlinePlayTask implements Runnable {
    final DetailSingerOnlineView singerView;
    final PlayMusicOnlineService musicService;

    SingerOnlinePlayTask(DetailSingerOnlineView singerView, PlayMusicOnlineService musicService) {
        this.singerView = singerView;
        this.musicService = musicService;
    }

    public void run() {
        this.musicService.setCurrentIndex(this.musicService.nextShuffledIndex());
        this.musicService.loadAndPlay();
    }
}
