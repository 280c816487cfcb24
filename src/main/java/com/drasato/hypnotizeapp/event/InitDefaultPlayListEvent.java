package com.drasato.hypnotizeapp.event;

import com.drasato.hypnotizeapp.model.PlayList;

/**
 * Posted once the playlists are loaded, with the list and song that played last.
 */
public class InitDefaultPlayListEvent {
    public final PlayList playList;
    /**
     * Index into playList's songs of the song to restore; it is set up but not played.
     */
    public final int song;

    public InitDefaultPlayListEvent(PlayList playList, int song) {
        this.playList = playList;
        this.song = song;
    }
}
