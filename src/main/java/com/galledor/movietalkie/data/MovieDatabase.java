package com.galledor.movietalkie.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.galledor.movietalkie.models.Movie;

/**
 * The device's own store, which holds the favourite movies.
 */
@Database(entities = {Movie.class}, version = 1, exportSchema = false)
public abstract class MovieDatabase extends RoomDatabase {
    public abstract FavouriteMovieDao favouriteMovieDao();
}
