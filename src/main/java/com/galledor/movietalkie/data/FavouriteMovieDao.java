/*
 * Room queries on favourite_movies: a live list of every stored movie, a live flag for whether one
 * id is stored, an insert, and a delete by id.
 */
package com.galledor.movietalkie.data;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.galledor.movietalkie.models.Movie;

import java.util.List;

@Dao
public interface FavouriteMovieDao {

    @Query("SELECT * FROM favourite_movies")
    LiveData<List<Movie>> loadFavourites();

    @Query("SELECT COUNT(*) > 0 FROM favourite_movies WHERE id = :id")
    LiveData<Boolean> isFavourite(int id);

    /**
     * REPLACE overwrites a stored row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Movie movie);

    /**
     * @return the number of movies removed, 0 when it was not a favourite
     */
    @Query("DELETE FROM favourite_movies WHERE id = :id")
    int delete(int id);
}
