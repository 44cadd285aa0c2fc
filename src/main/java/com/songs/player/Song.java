package com.songs.player;

/**
 * One entry of the song list: its title, its number (the index of its asset in
 * MainActivity.songs) and the drawable shown beside it.
 */
public class Song {
    public final String title;
    public final int number;
    public final int image;

    public Song(String title, int number, int image) {
        this.title = title;
        this.number = number;
        this.image = image;
    }
}
