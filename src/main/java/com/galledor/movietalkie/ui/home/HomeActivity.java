/*
 * Shows a grid of movies that can be switched between most popular, top rated and favourites, and
 * opens details or about screens from it. The chosen filter, a flag recording whether the
 * most-popular list has loaded once, and the first-load delay are kept in the "MovieTalkie" shared
 * preferences, while static fields keep the filter index and panel state across activity
 * recreation. onCreate builds the adapter and view model before observing the LiveData, and
 * onStart asks the view model to fetch the stored filter each time the screen becomes visible. The
 * filter panel is shown and hidden with a reveal animation around the list, and each filter choice
 * updates the radio buttons, the preference, the static index and the fetch in one step.
 */
package com.galledor.movietalkie.ui.home;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.galledor.movietalkie.R;
import com.galledor.movietalkie.adapters.MovieAdapter;
import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.ui.about.AboutActivity;
import com.galledor.movietalkie.ui.detail.DetailsActivity;
import com.galledor.movietalkie.utils.AppConstants;
import com.galledor.movietalkie.utils.GUIUtils;
import com.galledor.movietalkie.utils.OnRevealAnimationListener;

import java.util.List;
import java.util.Objects;

public class HomeActivity extends AppCompatActivity implements MovieAdapter.MovieAdapterOnClickHandler,
        LifecycleOwner {

    // Binding Views using Butterknife
    @BindView(R.id.recycler_view_list)
    RecyclerView rvMoviesList;

    @BindView(R.id.progressbar_list_loading)
    ProgressBar listLoadingPb;

    @BindView(R.id.layout_filter)
    RelativeLayout filterLayout;

    @BindView(R.id.refresh_homescreen)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.no_fav_layout)
    ConstraintLayout emptyFavLayout;

    @BindView(R.id.rbTopRated)
    RadioButton topRatedRb;

    @BindView(R.id.rbMostPopular)
    RadioButton mostPopularRb;

    @BindView(R.id.rbFavorite)
    RadioButton favoriteRb;

    @BindView(R.id.iv_film_reel)
    ImageView filmReelIv;

    @BindView(R.id.topRatedLogo)
    ImageView topRatedThumb;

    @BindView(R.id.mostPopLogo)
    ImageView mostPopThumb;

    @BindView(R.id.favouriteLogo)
    ImageView favoriteThumb;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTv;

    @BindView(R.id.no_network_layout)
    RelativeLayout noNetworkLayout;

    @BindView(R.id.topRatedBox)
    LinearLayout topRatedBox;

    @BindView(R.id.mostPopularBox)
    LinearLayout mostPopularBox;

    @BindView(R.id.favouriteBox)
    LinearLayout favoriteBox;

    @BindView(R.id.retry_button)
    Button retryButton;

    @BindView(R.id.appbar)
    Toolbar toolbar;

    private MovieAdapter adapter;
    /**
     * Filter index shared with the view model: 0 is most popular, 1 top rated, 2 favourites. Being
     * static, it survives rotation within the same process.
     */
    private static int sCriteria = 0;
    /**
     * Static, so an open filter panel is restored by onCreate after a configuration change.
     */
    private static boolean isFilterOpen = false;
    /**
     * Cleared after the first onCreate in the process, so the delayed list entrance runs once
     * rather than on every rotation.
     */
    private static boolean isFirstTime = true;
    /**
     * Set by the LiveData observer when the favourites list is empty; the filter-panel callbacks
     * use it to decide whether to restore the empty-favourites layout.
     */
    private static boolean isEmptyFav = false;
    private static Animation rotation;
    private Snackbar snackbar;
    /**
     * Armed by the first back press and cleared 3 seconds later; a second press while it is set
     * leaves the app.
     */
    private boolean twiceClicked = false;
    /**
     * Guards onClick so rapid taps launch only one details screen; onResume re-arms it.
     */
    private boolean mItemClicked = true;
    /**
     * The radio buttons and their boxes, animated together whenever the filter panel opens or
     * closes.
     */
    private View[] filterViews;
    Animation toolbarTitleAnim;

    private HomeViewModel mHomeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupRecyclerView must run before setupMoviesViewModel, because it creates both the view
        // model and the adapter that the observer fills.
        setContentView(R.layout.home_screen_layout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        setupRecyclerView();

        // Only the favourites filter is mapped back to an index here; any other stored filter
        // leaves sCriteria at whatever the static field already holds.
        if (getMovieFilter().equals(AppConstants.FAVOURITE_MOVIES))
            sCriteria = 2;


        filterViews = new View[]{topRatedBox, topRatedRb, mostPopularBox,
                mostPopularRb, favoriteBox, favoriteRb};

        // Runs the delayed list entrance only for the first onCreate in this process.
        if (isFirstTime) {
            onFirstLoadRV();
            isFirstTime = false;
        }
        setupMoviesViewModel();

        setUpSwipeRefresh();

        // Reopens the filter panel without the reveal animation when the activity is rebuilt while
        // it was open, and sets the matching toolbar title.
        if (isFilterOpen) {
            filterLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            GUIUtils.filterMenuAnimation(1.0f, true, filterViews);
            setUpToolbarTitle(getResources().getString(R.string.filter_by));
        }

    }

    /**
     * Hides the list, then after the stored delay shows it with a slide-in animation. The
     * preference defaults to 8000 ms, so the spinner appears only while nothing has been stored
     * yet; once the delay ends 1250 is stored. Example: first launch waits 8000 ms with the
     * spinner, and a later new process waits 1250 ms without it.
     */
    private void onFirstLoadRV() {
        rvMoviesList.setVisibility(View.GONE);

        Handler handler = new Handler();
        if (getStartingProgressTime() == 8000)
            listLoadingPb.setVisibility(View.VISIBLE);

        handler.postDelayed(() -> {
            listLoadingPb.setVisibility(View.GONE);
            rvMoviesList.setVisibility(View.VISIBLE);
            Animation animation =
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
            rvMoviesList.setAnimation(animation);
            // Shortens every later first load in a new process; the spinner check above no longer
            // matches once this is stored.
            setStartingProgressTime(1250);
        }, getStartingProgressTime());
    }

    /**
     * Handles the filter radio buttons, their icons and the toolbar logo. Each filter branch
     * fetches data, marks its button, collapses the panel views, saves the filter and sets the
     * static index so the choice survives rotation and restarts.
     */
    @OnClick({R.id.rbFavorite, R.id.favouriteLogo, R.id.rbMostPopular,
            R.id.rbTopRated, R.id.toolbar_logo, R.id.mostPopLogo,
            R.id.topRatedLogo})
    public void onViewsClick(View v) {
        switch (v.getId()) {
            case R.id.mostPopLogo:
            case R.id.rbMostPopular:
                // Fetching starts before the preference is written; showDataOrError receives the
                // filter name directly, so it does not depend on the stored value.
                showDataOrError("mostPopular");
                setPopularButton();
                GUIUtils.filterMenuAnimation(0.0f, false, filterViews);
                setMovieFilter("mostPopular");
                sCriteria = 0;
                isFilterOpen = false;
                break;
            case R.id.favouriteLogo:
            case R.id.rbFavorite:
                setFavoriteButton();
                showDataOrError(AppConstants.FAVOURITE_MOVIES);
                GUIUtils.filterMenuAnimation(0.0f, false, filterViews);
                setMovieFilter(AppConstants.FAVOURITE_MOVIES);
                sCriteria = 2;
                isFilterOpen = false;
                break;
            case R.id.topRatedLogo:
            case R.id.rbTopRated:
                showDataOrError(AppConstants.TOP_RATED_MOVIES);
                GUIUtils.filterMenuAnimation(0.0f, false, filterViews);
                setTopRatingButton();
                setMovieFilter(AppConstants.TOP_RATED_MOVIES);
                isFilterOpen = false;
                sCriteria = 1;
                break;
            case R.id.toolbar_logo:
                // The logo is the shared element for the transition into the about screen; the
                // reveal step below is skipped for it.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        v, v.getTransitionName());
                startActivity(new Intent(HomeActivity.this, AboutActivity.class), options.toBundle());
                break;
        }
        // After any filter choice the panel is hidden again and the toolbar title returns to the
        // app name.
        if (v.getId() != R.id.toolbar_logo) {
            GUIUtils.revealLayout(rvMoviesList, false, new OnRevealAnimationListener() {
                @Override
                public void onRevealHide() {
                    filterLayout.setVisibility(View.GONE);
                    setUpToolbarTitle(getResources().getString(R.string.app_name));
                }

                @Override
                public void onRevealShow() {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    filterLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Gives the filter icons and logo press feedback by tinting their drawable on touch down and
     * clearing it on up or cancel. Returning false leaves the event unconsumed, so the click
     * handler above still fires.
     */
    @OnTouch({R.id.rbFavorite, R.id.favouriteLogo, R.id.rbMostPopular,
            R.id.rbTopRated, R.id.toolbar_logo, R.id.mostPopLogo,
            R.id.topRatedLogo})
    public boolean onViewsTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Radio buttons also reach this handler, but only ImageView instances are tinted.
                if (v instanceof ImageView) {
                    ImageView view = (ImageView) v;
                    view.getDrawable().setColorFilter(0x77BABAC0,
                            PorterDuff.Mode.SRC_ATOP);
                    view.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (v instanceof ImageView) {
                    ImageView view = (ImageView) v;
                    view.getDrawable().clearColorFilter();
                    view.invalidate();
                }
                break;
            }
        }

        return false;
    }

    /**
     * Restores the UI for the saved filter and fetches its data. The stored value is rewritten
     * unchanged in each branch; an unrecognised value marks no button but is still passed to
     * showDataOrError.
     */
    private void loadInitialDataByPreference() {
        if (getMovieFilter().equals(AppConstants.TOP_RATED_MOVIES)) {
            setTopRatingButton();
            setMovieFilter(AppConstants.TOP_RATED_MOVIES);
        } else if (getMovieFilter().equals("mostPopular")) {
            setPopularButton();
            setMovieFilter("mostPopular");
        } else if (getMovieFilter().equals(AppConstants.FAVOURITE_MOVIES)) {
            setFavoriteButton();
            setMovieFilter(AppConstants.FAVOURITE_MOVIES);
        }
        showDataOrError(getMovieFilter());
    }

    /**
     * Observes the LiveData for the index held in sCriteria at the time of this call. An empty or
     * null list while favourites is active replaces the grid with the empty layout and a rotating
     * reel; any other result shows the grid unless the filter panel is open.
     */
    private void setupMoviesViewModel() {
        mHomeViewModel.getMoviesLiveData(sCriteria).observe(this, movies -> {
            if (movies != null) {
                adapter.setMovieData(movies);
            }
            // The single & evaluates both sides; null movies counts as size 0, so a null
            // favourites result also shows the empty layout.
            if ((movies != null ? movies.size() : 0) == 0 & sCriteria == 2) {
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyFavLayout.setVisibility(View.VISIBLE);
                rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                filmReelIv.startAnimation(rotation);
                isEmptyFav = true;
            } else {
                isEmptyFav = false;
                if (!isFilterOpen)
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                emptyFavLayout.setVisibility(View.GONE);
            }
            // The first result observed while the index is 0 records that data has loaded once;
            // showDataOrError and the filter menu both depend on this flag.
            if ((!getAppLaunchFirstTime() & sCriteria == 0))
                setAppLaunchFirstTime(true);
        });
    }

    /**
     * Uses 3 grid columns in portrait and 5 in landscape. It also obtains the view model and seeds
     * the adapter with whatever value the LiveData currently holds, which may be null before any
     * fetch.
     */
    private void setupRecyclerView() {
        int numberOfColumns = 3;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            numberOfColumns = 5;

        rvMoviesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), numberOfColumns));
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        List<Movie> movies = mHomeViewModel.getMoviesLiveData(sCriteria).getValue();
        // Measuring orientation for adapter
        boolean portrait = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

        adapter = new MovieAdapter(this, movies, portrait, this);
        rvMoviesList.setAdapter(adapter);
    }

    /**
     * Maps a filter name to a fetch index: favourites to 2, most popular to 0, top rated to 1.
     * Favourites are fetched regardless of connectivity. For the others, once the loaded flag is
     * set, offline only shows a snackbar and still fetches; before that, offline shows the
     * no-network layout and the retry button instead.
     */
    private void showDataOrError(String movieType) {
        if (movieType.equals(AppConstants.FAVOURITE_MOVIES))
            mHomeViewModel.fetchMoviesByFilter(2);
        else if (getAppLaunchFirstTime()) {
            if (!isConnected()) {
                GUIUtils.showSnackbarShort(findViewById(R.id.home_container), "You're offline, connect to internet for better experience.");
                // Once data has loaded before, the no-network layout is hidden even when offline.
                noNetworkLayout.setVisibility(View.GONE);
                if (movieType.equals("mostPopular"))
                    mHomeViewModel.fetchMoviesByFilter(0);
                else if (movieType.equals(AppConstants.TOP_RATED_MOVIES))
                    mHomeViewModel.fetchMoviesByFilter(1);
            } else {
                if (movieType.equals("mostPopular"))
                    mHomeViewModel.fetchMoviesByFilter(0);
                else if (movieType.equals(AppConstants.TOP_RATED_MOVIES))
                    mHomeViewModel.fetchMoviesByFilter(1);
            }
        } else {
            if (!isConnected()) {
                noNetworkLayout.setVisibility(View.VISIBLE);
                listLoadingPb.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                // The retry button repeats this same call with the same filter name, so each tap
                // rechecks connectivity.
                retryButton.setOnClickListener(view ->
                        showDataOrError(movieType));
            } else {
                // The grid is not made visible while the filter panel is open, so the panel stays
                // in front.
                if (!isFilterOpen) {
                    noNetworkLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                if (movieType.equals("mostPopular"))
                    mHomeViewModel.fetchMoviesByFilter(0);
                else if (movieType.equals(AppConstants.TOP_RATED_MOVIES))
                    mHomeViewModel.fetchMoviesByFilter(1);
            }
        }
    }

    /**
     * True only when an active network exists and is connected or connecting. requireNonNull
     * throws if the system returns no connectivity service.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (Objects.requireNonNull(connectivityManager).getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The filter item is consumed in every case, but it toggles the panel only after the
        // loaded flag is set; before that, tapping it does nothing.
        if (id == R.id.filter) {
            if (getAppLaunchFirstTime()) {
                // Opening the panel hides the grid and the empty-favourites layout and plays the
                // menu animation; closing it restores the empty layout with a fade when favourites
                // are empty.
                if (filterLayout.getVisibility() == View.GONE) {
                    setUpToolbarTitle(getResources().getString(R.string.filter_by));
                    GUIUtils.revealLayout(rvMoviesList, true, new OnRevealAnimationListener() {
                        @Override
                        public void onRevealHide() {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            if (isEmptyFav)
                                emptyFavLayout.setVisibility(View.GONE);
                            filterLayout.setVisibility(View.VISIBLE);
                            GUIUtils.filterMenuAnimation(1.0f, true, filterViews);
                        }

                        @Override
                        public void onRevealShow() {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            filterLayout.setVisibility(View.GONE);
                        }
                    });
                    // The static state flips as soon as the reveal starts, not in its callbacks.
                    isFilterOpen = true;
                } else {
                    GUIUtils.revealLayout(rvMoviesList, false, new OnRevealAnimationListener() {
                        @Override
                        public void onRevealHide() {
                            filterLayout.setVisibility(View.GONE);
                            if (isEmptyFav) {
                                emptyFavLayout.setVisibility(View.VISIBLE);
                                emptyFavLayout.startAnimation(
                                        AnimationUtils.loadAnimation(
                                                getApplicationContext(), android.R.anim.fade_in));
                            }
                            setUpToolbarTitle(getResources().getString(R.string.app_name));
                        }

                        @Override
                        public void onRevealShow() {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            filterLayout.setVisibility(View.GONE);
                        }
                    });
                    isFilterOpen = false;
                }
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the title and slides it down for the filter title or up for the app name. Any other
     * text reuses whichever animation was loaded last.
     */
    private void setUpToolbarTitle(String titleText) {
        toolbarTitleTv.setText(titleText);
        if (titleText.equals(getResources().getString(R.string.filter_by)))
            toolbarTitleAnim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_in_down_toolbar_title);
        else if (titleText.equals(getResources().getString(R.string.app_name)))
            toolbarTitleAnim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_in_up_toolbar_title);
        toolbarTitleTv.startAnimation(toolbarTitleAnim);
    }

    /**
     * Reads the loaded flag, which defaults to false until the observer stores true while index 0
     * is active.
     */
    private boolean getAppLaunchFirstTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("MovieTalkie", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("app_first_time", false);
    }

    /**
     * apply writes asynchronously, so a read right after this call in the same process still sees
     * the new value through the shared preferences object.
     */
    private void setAppLaunchFirstTime(boolean isFirstTime) {
        SharedPreferences sharedPreferences =
                getSharedPreferences("MovieTalkie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("app_first_time", isFirstTime);
        editor.apply();
    }

    /**
     * The first-load delay in milliseconds, defaulting to 8000 until onFirstLoadRV stores 1250.
     */
    private int getStartingProgressTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("MovieTalkie", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("list_loading_duration", 8000);
    }

    private void setStartingProgressTime(int time) {
        SharedPreferences sharedPreferences =
                getSharedPreferences("MovieTalkie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("list_loading_duration", time);
        editor.apply();
    }

    /**
     * Defaults to the most-popular filter name when nothing has been chosen yet.
     */
    private String getMovieFilter() {
        SharedPreferences sharedPreferences = getSharedPreferences("MovieTalkie", Context.MODE_PRIVATE);
        return sharedPreferences.getString("filter_type_name", "mostPopular");
    }

    private void setMovieFilter(String filter) {
        SharedPreferences sharedPreferences =
                getSharedPreferences("MovieTalkie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("filter_type_name", filter);
        editor.apply();
    }

    /**
     * Each of the three button setters checks exactly one radio button and shows the faded icon
     * for the other two.
     */
    private void setTopRatingButton() {
        mostPopularRb.setChecked(false);
        topRatedRb.setChecked(true);
        favoriteRb.setChecked(false);
        topRatedThumb.setImageResource(R.drawable.ic_top_movies);
        mostPopThumb.setImageResource(R.drawable.ic_most_pop_mov_fade);
        favoriteThumb.setImageResource(R.drawable.ic_fav_fade);
    }

    private void setPopularButton() {
        topRatedRb.setChecked(false);
        mostPopularRb.setChecked(true);
        favoriteRb.setChecked(false);
        mostPopThumb.setImageResource(R.drawable.ic_most_pop_mov);
        topRatedThumb.setImageResource(R.drawable.ic_top_movies_fade);
        favoriteThumb.setImageResource(R.drawable.ic_fav_fade);
    }

    private void setFavoriteButton() {
        mostPopularRb.setChecked(false);
        topRatedRb.setChecked(false);
        favoriteRb.setChecked(true);
        mostPopThumb.setImageResource(R.drawable.ic_most_pop_mov_fade);
        topRatedThumb.setImageResource(R.drawable.ic_top_movies_fade);
        favoriteThumb.setImageResource(R.drawable.ic_favorite);
    }

    /**
     * A pull waits 2000 ms, then reloads the saved filter and stops the spinner. The refreshed
     * snackbar appears only when connected; offline handling is left to showDataOrError.
     */
    private void setUpSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.statusBar);
        swipeRefreshLayout.setNestedScrollingEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(() -> {
                    // The adapter check skips the reload if the list was never set up.
                    if (adapter != null) {
                        loadInitialDataByPreference();
                        swipeRefreshLayout.setRefreshing(false);
                        if (isConnected())
                            GUIUtils.showSnackbarShort(findViewById(R.id.home_container),
                                    getString(R.string.refreshed));
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetching in onStart refreshes the list every time the screen returns to view, for example
     * coming back from details.
     */
    @Override
    protected void onStart() {
        loadInitialDataByPreference();
        super.onStart();
    }

    /**
     * Back closes an open filter panel first. Otherwise the first press shows a hint snackbar and
     * arms twiceClicked for 3000 ms, and a second press within that window sends the user to the
     * home screen without finishing this activity. Example: presses at 0 s and 2 s leave the app,
     * while presses at 0 s and 4 s show the hint twice.
     */
    @Override
    public void onBackPressed() {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            GUIUtils.revealLayout(rvMoviesList, false, new OnRevealAnimationListener() {
                @Override
                public void onRevealHide() {
                    filterLayout.setVisibility(View.GONE);
                    if (isEmptyFav)
                        emptyFavLayout.setVisibility(View.VISIBLE);
                    setUpToolbarTitle(getResources().getString(R.string.app_name));
                }

                @Override
                public void onRevealShow() {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    filterLayout.setVisibility(View.GONE);
                }
            });
            isFilterOpen = false;
        } else if (twiceClicked) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
            // snackbar is always set here, because twiceClicked becomes true only in the branch
            // that creates it.
            snackbar.dismiss();
        } else {
            twiceClicked = true;
            snackbar = Snackbar
                    .make(
                            findViewById(R.id.home_container),
                            getResources().getString(R.string.back_btn_text),
                            Snackbar.LENGTH_LONG
                    );
            View snackBarView = snackbar.getView();
            TextView textView = snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
            snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
            snackbar.show();
            // Clearing the flag after 3000 ms closes the double-press window.
            new Handler().postDelayed(() -> twiceClicked = false, 3000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables movie clicks once this screen is back in front, for example after returning
        // from details.
        mItemClicked = true;
    }

    /**
     * Opens details with the movie, its dominant colour and the touch coordinates as extras, using
     * the poster as the shared element named "posterTransition". The flag blocks further launches
     * until onResume.
     */
    @Override
    public void onClick(View itemView, ImageView posterView, Movie movie, int colorCode, int animationX, int animationY) {
        if (mItemClicked) {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("movie_bundle", movie);
            intent.putExtra("dominantColor", colorCode);
            intent.putExtra("xAxis", animationX);
            intent.putExtra("yAxis", animationY);

            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    posterView, "posterTransition");
            startActivity(intent, options.toBundle());
            mItemClicked = false;
        }
    }
}
