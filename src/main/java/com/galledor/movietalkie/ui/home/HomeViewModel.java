package com.galledor.movietalkie.ui.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import com.galledor.movietalkie.data.MovieRepository;
import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.utils.InjectorUtils;

import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    private final MovieRepository mRepository;
    private final MediatorLiveData<List<Movie>> mMoviesLiveData = new MediatorLiveData<>();
    /**
     * The list that feeds mMoviesLiveData now; a newer fetch replaces it, so a late answer for an
     * earlier choice is dropped.
     */
    private LiveData<List<Movie>> mSource;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        mRepository = InjectorUtils.provideRepository(application);
    }

    /**
     * Every filter's list arrives through this one LiveData, whatever the criteria it was first
     * asked for with.
     */
    public LiveData<List<Movie>> getMoviesLiveData(int criteria) {
        return mMoviesLiveData;
    }

    /**
     * @param criteria 0 most popular, 1 top rated, 2 favourites
     */
    public void fetchMoviesByFilter(int criteria) {
        if (mSource != null)
            mMoviesLiveData.removeSource(mSource);
        mSource = criteria == 2 ? mRepository.getFavouriteMovies()
                : mRepository.fetchMovies(criteria == 1 ? "top_rated" : "popular");
        mMoviesLiveData.addSource(mSource, mMoviesLiveData::setValue);
    }
}
