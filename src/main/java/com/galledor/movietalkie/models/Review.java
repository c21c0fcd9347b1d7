/*
 * Gson model of a movie's reviews response: the movie id and a list of entries, each with an
 * author and text.
 */
package com.galledor.movietalkie.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie's reviews; id is the movie's.
 */
public class Review {

    @SerializedName("id")
    private Integer id;

    /**
     * An empty results array gives an empty list. A response without the key leaves the field
     * null.
     */
    @SerializedName("results")
    private List<ReviewResult> results;

    public Integer getId() {
        return id;
    }

    public List<ReviewResult> getResults() {
        return results;
    }

    public static class ReviewResult {

        @SerializedName("author")
        private String author;

        @SerializedName("content")
        private String content;

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }
    }
}
