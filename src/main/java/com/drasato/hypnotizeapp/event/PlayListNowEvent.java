package com.drasato.hypnotizeapp.event;

import com.drasato.hypnotizeapp.model.PlayList;

/**
 * Posted when the user chooses a playlist, which is to play from the given song.
 */
public class PlayListNowEvent {
    public final PlayList playList;
    /**
     * Index into playList's songs; MainActivity starts playing it at once.
     */
    public final int song;

    public PlayListNowEvent(PlayList playList, int song) {
        this.playList = playList;
        this.song = song;
    }
}
