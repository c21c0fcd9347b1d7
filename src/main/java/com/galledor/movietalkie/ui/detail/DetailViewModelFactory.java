/*
 * Carries the application, repository and two movie ids into DetailViewModel, whose constructor
 * needs more than the Application that the base factory supplies.
 */
package com.galledor.movietalkie.ui.detail;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.galledor.movietalkie.data.MovieRepository;

public class DetailViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    private final Application application;
    private final MovieRepository mRepository;
    private final int movieId;
    private final int id;

    public DetailViewModelFactory(@NonNull Application application,
                                  MovieRepository repository,
                                   int movieId, int id) {
        super(application);
        this.application = application;
        this.mRepository = repository;
        this.movieId = movieId;
        this.id = id;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // movieId becomes the view model's id (trailers, reviews) and id its mId (details, cast).
        // Every requested class gets a DetailViewModel, so callers must ask for that class.
        return (T)new DetailViewModel(application, mRepository, movieId, id);
    }
}
