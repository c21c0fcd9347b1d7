/*
 * Retrofit interface for the movie API. Each method issues a GET on a path relative to the base
 * URL, fills the id or list type into the path, and adds the key as the api_key query.
 */
package com.galledor.movietalkie.data;

import com.galledor.movietalkie.models.Cast;
import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.models.Review;
import com.galledor.movietalkie.models.Trailer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The TMDB v3 endpoints the app reads.
 */
public interface MovieService {

    /**
     * @param listType "popular" or "top_rated"
     */
    @GET("movie/{list_type}")
    Call<MovieList> getMovies(@Path("list_type") String listType, @Query("api_key") String apiKey);

    @GET("movie/{id}")
    Call<Movie> getMovieDetails(@Path("id") int id, @Query("api_key") String apiKey);

    @GET("movie/{id}/credits")
    Call<Cast> getMovieCasts(@Path("id") int id, @Query("api_key") String apiKey);

    @GET("movie/{id}/videos")
    Call<Trailer> getMovieVideos(@Path("id") int id, @Query("api_key") String apiKey);

    @GET("movie/{id}/reviews")
    Call<Review> getMovieReviews(@Path("id") int id, @Query("api_key") String apiKey);

    /**
     * Gson fills results from the list endpoint's JSON. MovieRepository reads the field directly,
     * so it must stay visible within the package.
     */
    class MovieList {
        @SerializedName("results")
        List<Movie> results;
    }
}
