/*
 * Wraps one MediaPlayer and keeps three flags, so play and pause can be called at any point of its
 * asynchronous preparation. setPlayList selects a list and index, play sets the proxied data
 * source and prepares it, onPrepared starts it if playing is still wanted, and onCompletion
 * advances the index and calls play again. The onSongChanged callback runs on each list change and
 * each advance, and release must be the last call.
 */
package com.drasato.hypnotizeapp.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.drasato.hypnotizeapp.base.MAplication;
import com.drasato.hypnotizeapp.model.PlayList;
import com.drasato.hypnotizeapp.model.Song;

import es.dmoral.prefs.Prefs;

import java.io.IOException;

/**
 * Streams a playlist's songs through the cache proxy, one after another and round again
 * (PlayMode.LOOP). Each song that starts is stored under "lastPlaySong".
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private final Context context;
    private final Runnable onSongChanged;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private PlayList playList;
    private int song;
    /**
     * True while sound is wanted; set even before preparation ends, so onPrepared knows whether to
     * start.
     */
    private boolean playing;
    /**
     * True once a data source is set and prepareAsync issued for the current index; it stops play
     * from preparing the same song twice.
     */
    private boolean loaded;
    /**
     * True once onPrepared has come; start and pause are called on the MediaPlayer only then.
     */
    private boolean prepared;

    /**
     * onSongChanged runs whenever the current song changes.
     */
    public MusicPlayer(Context context, Runnable onSongChanged) {
        this.context = context.getApplicationContext();
        this.onSongChanged = onSongChanged;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Takes the list and the song to play from, without playing.
     */
    public void setPlayList(PlayList playList, int song) {
        this.playList = playList;
        this.song = song;
        loaded = prepared = false;
        playing = false;
        mediaPlayer.reset();
        // MainActivity's callback reads getCurrentSong, so song must be a valid index of the new
        // list.
        onSongChanged.run();
    }

    public void play(PlayList playList, int song) {
        setPlayList(playList, song);
        play();
    }

    public void play() {
        // Nothing to play until the playlists are loaded.
        if (playList == null) {
            return;
        }
        playing = true;
        if (prepared) {
            mediaPlayer.start();
            return;
        }
        // Still preparing: onPrepared starts it.
        if (loaded) {
            return;
        }
        try {
            // setDataSource is accepted only in MediaPlayer's idle state, which reset restores.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(MAplication.getProxy(context).getProxyUrl(getCurrentSong().getPath()));
            mediaPlayer.prepareAsync();
            loaded = true;
            Prefs.with(context).writeInt("lastPlaySong", song);
        } catch (IOException e) {
            // loaded stays false here, so the next play tries this song again.
            playing = false;
        }
    }

    public void pause() {
        playing = false;
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public Song getCurrentSong() {
        return playList.getSongs().get(song);
    }

    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playing) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Wraps round: with three songs, index 2 goes back to 0.
        song = (song + 1) % playList.getSongs().size();
        loaded = prepared = false;
        onSongChanged.run();
        play();
    }
}
