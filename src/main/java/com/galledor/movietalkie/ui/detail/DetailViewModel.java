/*
 * Holds the detail screen's LiveData for one movie, so the detail screen can observe it. The
 * constructor asks MovieRepository for details and cast with mId, and for trailers and reviews
 * with id. It keeps each returned LiveData, and the getters hand those same objects to observers.
 * Favourite state is not stored here: both favourite calls pass straight to the repository.
 */
package com.galledor.movietalkie.ui.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.galledor.movietalkie.data.MovieRepository;
import com.galledor.movietalkie.models.Cast;
import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.models.Review;
import com.galledor.movietalkie.models.Trailer;

public class DetailViewModel extends AndroidViewModel{

    private final MovieRepository movieRepository;

    private LiveData<Movie> mMovieDetailsLiveData;

    private LiveData<Trailer> mVideosLiveData;

    private LiveData<Review> mReviewsLiveData;

    private LiveData<Cast> mMovieCastsLiveData;

    /**
     * id drives the trailer and review requests and mId the detail and cast requests. All four
     * requests are made before the constructor returns.
     */
    public DetailViewModel(@NonNull Application application, MovieRepository movieRepository, int id,
                            int mId) {
        super(application);
        this.movieRepository = movieRepository;
        mVideosLiveData = new MutableLiveData<>();
        mReviewsLiveData = new MutableLiveData<>();
        mMovieCastsLiveData = new MutableLiveData<>();

        // The fetches run only at construction, so a view model kept across a configuration change
        // does not request them again.
        fetchAdditionalMovieDetails(mId);
        fetchMovieCasts(mId);
        fetchMovieVideos(id);
        fetchMovieReviews(id);
    }

    public LiveData<Movie> getMovieDetailsLiveData() {
        return mMovieDetailsLiveData;
    }

    public LiveData<Cast> getMovieCastsLiveData() {
        return mMovieCastsLiveData;
    }

    public LiveData<Trailer> getVideosLiveData() {
        return mVideosLiveData;
    }

    public LiveData<Review> getReviewsLiveData() {
        return mReviewsLiveData;
    }

    private void fetchAdditionalMovieDetails(int id) {
        mMovieDetailsLiveData = movieRepository.fetchAdditionalMovieDetails(id);
    }

    private void fetchMovieCasts(int id) {
        mMovieCastsLiveData = movieRepository.fetchMovieCasts(id);
    }

    private void fetchMovieVideos(int id) {
        mVideosLiveData = movieRepository.fetchMovieVideos(id);
    }

    private void fetchMovieReviews(int id) {
        mReviewsLiveData = movieRepository.fetchMovieReviews(id);
    }

    /**
     * The repository decides whether to add or remove; the new state reaches callers through
     * isFavourite.
     */
    public void addOrRemoveFavourites(int id) {
        movieRepository.addOrRemoveFavourites(id);
    }

    public LiveData<Boolean> isFavourite(int id) {
        return movieRepository.isFavourite(id);
    }
}
