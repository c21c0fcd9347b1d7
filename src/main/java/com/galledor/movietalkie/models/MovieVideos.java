package com.galledor.movietalkie.models;

/**
 * The video type that MovieVideoAdapter lists; nothing uses that adapter.
 */
public class MovieVideos {

    public static class VideoResult {
    }
}
