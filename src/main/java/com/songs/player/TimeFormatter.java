package com.songs.player;

/**
 * Formats a time in milliseconds for the elapsed and total labels: m:ss, or h:mm:ss from one hour
 * on.
 */
public class TimeFormatter {
    public String formatTime(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }
}
