/*
 * Gson model of the credits response that keeps, for each cast member, only the name, character
 * and profile image path.
 */
package com.galledor.movietalkie.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie's credits, of which the app shows the cast.
 */
public class Cast {

    /**
     * Gson leaves this null when the response has no cast array.
     */
    @SerializedName("cast")
    private List<CastResult> cast;

    public List<CastResult> getCast() {
        return cast;
    }

    public static class CastResult {

        @SerializedName("name")
        private String name;

        @SerializedName("character")
        private String character;

        /**
         * Holds only the path the API returns, not a complete image address.
         */
        @SerializedName("profile_path")
        private String profilePath;

        public String getName() {
            return name;
        }

        public String getCharacter() {
            return character;
        }

        public String getProfilePath() {
            return profilePath;
        }
    }
}
