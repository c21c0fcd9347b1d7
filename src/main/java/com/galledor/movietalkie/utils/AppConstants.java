package com.galledor.movietalkie.utils;

/**
 * Names of the saved filter choices; "mostPopular" is written as a literal by HomeActivity.
 */
public class AppConstants {
    public static final String TOP_RATED_MOVIES = "topRated";
    public static final String FAVOURITE_MOVIES = "favourites";
}
