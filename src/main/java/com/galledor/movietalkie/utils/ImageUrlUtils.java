package com.galledor.movietalkie.utils;

/**
 * Builds TMDB image URLs from the paths the API returns.
 */
public class ImageUrlUtils {
    public static String getSmallBackdropUrl(String backdropPath) {
        return "https://image.tmdb.org/t/p/w300" + backdropPath;
    }
}
