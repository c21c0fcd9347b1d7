/*
 * Lazily builds one MovieRepository for the process from a Room database and a Retrofit service,
 * and hands it to the view models and to the detail view model factory.
 */
package com.galledor.movietalkie.utils;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.galledor.movietalkie.BuildConfig;
import com.galledor.movietalkie.data.MovieDatabase;
import com.galledor.movietalkie.data.MovieRepository;
import com.galledor.movietalkie.data.MovieService;
import com.galledor.movietalkie.ui.detail.DetailViewModelFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's one repository, on the API address and key from BuildConfig, and what the
 * screens need from it.
 */
public class InjectorUtils {

    /**
     * Held for the life of the process, so every screen shares the same known-movies map and
     * database.
     */
    private static MovieRepository sRepository;

    /**
     * Synchronized so that two first callers cannot each build a database and a repository.
     */
    public static synchronized MovieRepository provideRepository(Context context) {
        if (sRepository == null) {
            // The application context keeps the database from holding on to an activity.
            MovieDatabase database = Room.databaseBuilder(context.getApplicationContext(),
                    MovieDatabase.class, "movietalkie.db").build();
            MovieService service = new Retrofit.Builder()
                    .baseUrl(BuildConfig.TMDB_API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(MovieService.class);
            sRepository = new MovieRepository(service, database.favouriteMovieDao());
        }
        return sRepository;
    }

    public static DetailViewModelFactory provideDetailViewModelFactory(Application application,
                                                                       int movieId, int id) {
        return new DetailViewModelFactory(application, provideRepository(application), movieId, id);
    }
}
