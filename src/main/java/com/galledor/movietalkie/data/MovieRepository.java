/*
 * Puts the Retrofit service and the Room DAO behind LiveData for the screens. Network calls go
 * through load, which enqueues the call and fills a new MutableLiveData on success. List and
 * detail results also pass through remember or a put, so mKnownMovies collects each movie that has
 * been delivered. addOrRemoveFavourites reads that map on a background thread, so a movie can be
 * added as a favourite only after a fetch or the favourites list has delivered it to an observer.
 */
package com.galledor.movietalkie.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.util.Log;

import com.galledor.movietalkie.BuildConfig;
import com.galledor.movietalkie.models.Cast;
import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.models.Review;
import com.galledor.movietalkie.models.Trailer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one source of movies: lists and details from the API, favourites from the local database.
 * Each fetch returns a LiveData that the answer fills; a failed request leaves it empty.
 */
public class MovieRepository {

    private static final String TAG = "MovieRepository";

    private final MovieService mService;
    private final FavouriteMovieDao mFavouriteDao;
    /**
     * A single thread runs the database work in submission order, so one toggle's delete and
     * insert never interleave with another toggle's; Room rejects these blocking queries on the
     * main thread.
     */
    private final Executor mDiskExecutor = Executors.newSingleThreadExecutor();
    /**
     * Every movie the app has shown, so that a favourite can be stored whole from its id.
     */
    private final Map<Integer, Movie> mKnownMovies = new ConcurrentHashMap<>();

    public MovieRepository(MovieService service, FavouriteMovieDao favouriteDao) {
        mService = service;
        mFavouriteDao = favouriteDao;
    }

    /**
     * @param listType "popular" or "top_rated"
     */
    public LiveData<List<Movie>> fetchMovies(String listType) {
        // Transformations.map runs remember on the main thread only while the result is observed,
        // so an unobserved fetch adds nothing to mKnownMovies.
        return Transformations.map(load(mService.getMovies(listType, BuildConfig.TMDB_API_KEY)),
                movieList -> remember(movieList.results));
    }

    public LiveData<List<Movie>> getFavouriteMovies() {
        return Transformations.map(mFavouriteDao.loadFavourites(), this::remember);
    }

    public LiveData<Movie> fetchAdditionalMovieDetails(int id) {
        return Transformations.map(load(mService.getMovieDetails(id, BuildConfig.TMDB_API_KEY)), movie -> {
            mKnownMovies.put(movie.getId(), movie);
            return movie;
        });
    }

    public LiveData<Cast> fetchMovieCasts(int id) {
        return load(mService.getMovieCasts(id, BuildConfig.TMDB_API_KEY));
    }

    public LiveData<Trailer> fetchMovieVideos(int id) {
        return load(mService.getMovieVideos(id, BuildConfig.TMDB_API_KEY));
    }

    public LiveData<Review> fetchMovieReviews(int id) {
        return load(mService.getMovieReviews(id, BuildConfig.TMDB_API_KEY));
    }

    public LiveData<Boolean> isFavourite(int id) {
        return mFavouriteDao.isFavourite(id);
    }

    /**
     * Removes the movie from the favourites, or adds it when it was not one.
     */
    public void addOrRemoveFavourites(int id) {
        mDiskExecutor.execute(() -> {
            Movie movie = mKnownMovies.get(id);
            // delete returns 0 only when the id was not stored, and only then is the movie
            // inserted; for an id never delivered, the map gives null and a tap on a non-favourite
            // does nothing.
            if (mFavouriteDao.delete(id) == 0 && movie != null)
                mFavouriteDao.insert(movie);
        });
    }

    private List<Movie> remember(List<Movie> movies) {
        for (Movie movie : movies)
            mKnownMovies.put(movie.getId(), movie);
        return movies;
    }

    /**
     * Each call gets its own LiveData. Retrofit on Android delivers callbacks on the main thread,
     * which setValue requires. An error code or a failure only logs, so observers never receive a
     * value.
     */
    private static <T> LiveData<T> load(Call<T> call) {
        MutableLiveData<T> data = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful())
                    data.setValue(response.body());
                else
                    Log.w(TAG, call.request().url() + " answered " + response.code());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.w(TAG, call.request().url() + " failed", t);
            }
        });
        return data;
    }
}
