/*
 * Gson model of a movie's videos response. Each entry turns its key into a YouTube watch link and
 * a thumbnail link.
 */
package com.galledor.movietalkie.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie's videos; id is the movie's.
 */
public class Trailer {

    @SerializedName("id")
    public int id;

    @SerializedName("results")
    public List<TrailerResult> videos;

    public static class TrailerResult {

        /**
         * The YouTube video's key.
         */
        @SerializedName("key")
        private String key;

        /**
         * String concatenation turns a null key into the text "null" in both links.
         */
        public String getVideoUrl() {
            return "https://www.youtube.com/watch?v=" + key;
        }

        public String getVideoThumbnailUrl() {
            return "https://img.youtube.com/vi/" + key + "/hqdefault.jpg";
        }
    }
}
