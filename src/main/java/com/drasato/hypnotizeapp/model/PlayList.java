/*
 * A plain holder for a playlist's id, name, song count and songs; MusicPlayer reads its songs by
 * index, and the playlist events carry it to MainActivity.
 */
package com.drasato.hypnotizeapp.model;

import java.util.List;

/**
 * A named list of songs.
 */
public class PlayList {
    private int id;
    private String name;
    private int numOfSongs;
    private List<Song> songs;

    /**
     * Returns the stored list itself, so callers index straight into it.
     */
    public List<Song> getSongs() {
        return songs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumOfSongs(int numOfSongs) {
        this.numOfSongs = numOfSongs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }
}
