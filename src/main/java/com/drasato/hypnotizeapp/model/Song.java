/*
 * Holds one track's metadata, filled through setters; MusicPlayer reads the path to build the
 * proxied stream url, and MainActivity shows the display name as the current song.
 */
package com.drasato.hypnotizeapp.model;

/**
 * One track of a playlist; path is the http url it streams from, duration in milliseconds.
 */
public class Song {
    private int id;
    private String title;
    private String artist;
    private String displayName;
    private String album;
    /**
     * MusicPlayer hands this to the cache proxy's getProxyUrl and plays the url that call returns.
     */
    private String path;
    private int duration;
    private int size;

    /**
     * Shown as the current song's text on the main screen.
     */
    public String getDisplayName() {
        return displayName;
    }

    public String getPath() {
        return path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
