/*
 * Shows one movie's detail screen, built from the Movie parcel in the launching intent. initViews
 * fills the poster, text fields and buttons. onCreate then either plays a circular reveal in the
 * intent's dominant color or shows the blurred backdrop at once. After that, setupViewModel feeds
 * LiveData from DetailViewModel into the duration, trailer, cast, review and favourite views. The
 * static isFirstTime flag is shared by every instance, decides which path onCreate takes, and is
 * set back to true on back press. Sharing reads the title and rating views plus the duration and
 * trailer link that the observers store.
 */
package com.galledor.movietalkie.ui.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TooltipCompat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galledor.movietalkie.R;
import com.galledor.movietalkie.adapters.MovieCastAdapter;
import com.galledor.movietalkie.adapters.MovieReviewAdapter;
import com.galledor.movietalkie.adapters.TrailerAdapter;
import com.galledor.movietalkie.models.Cast;
import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.models.Review;
import com.galledor.movietalkie.models.Trailer;
import com.galledor.movietalkie.utils.AppUtils;
import com.galledor.movietalkie.utils.GUIUtils;
import com.galledor.movietalkie.utils.GlideApp;
import com.galledor.movietalkie.utils.ImageUrlUtils;
import com.galledor.movietalkie.utils.InjectorUtils;
import com.galledor.movietalkie.utils.OnRevealAnimationListener;

import java.util.List;

/**
 * Activity showing the details of the movie passed in through the intent.
 */
public class DetailsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_movie_poster)
    ImageView moviePosterIv;
    @BindView(R.id.alpha_bg)
    View alphaBg;
    @BindView(R.id.reveal_item)
    View revealItem;

    /**
     * Read from the intent in initViews. The reveal callbacks, observers and click handlers all
     * dereference it, so it must be set before any of them run.
     */
    private Movie movie;

    Animation fadeOutAnimation;
    /**
     * Center of the circular reveal, read from the intent; each defaults to 0 when the extra is
     * absent.
     */
    int xAxis;
    int yAxis;

    /**
     * Fill color for the reveal and for the overlay above the backdrop; falls back to colorPrimary
     * when the intent has no value.
     */
    int dominantColor;
    @BindView(R.id.backdrop_img)
    ImageView backdrop;
    @BindView(R.id.tv_movie_title)
    TextView movieTitleTv;
    @BindView(R.id.tv_vote_count)
    TextView voteCountTv;
    @BindView(R.id.tv_rating)
    TextView ratingTv;
    @BindView(R.id.tv_duration)
    TextView durationTv;
    @BindView(R.id.tv_realeased_date)
    TextView releasedDateTv;
    @BindView(R.id.tv_language)
    TextView languageTv;
    @BindView(R.id.tv_overview_description)
    TextView overViewTv;
    @BindView(R.id.rv_trailers)
    RecyclerView trailerRv;
    @BindView(R.id.rv_reviews)
    RecyclerView reviewsRv;
    @BindView(R.id.rv_casts)
    RecyclerView castsRv;
    /**
     * Each adapter is created anew whenever its LiveData delivers a matching result.
     */
    TrailerAdapter trailerAdapter;
    MovieReviewAdapter reviewAdapter;
    MovieCastAdapter castAdapter;

    // Circular reveal runs only until the backdrop has been loaded once
    private static boolean isFirstTime = true;
    /**
     * Local copy of the favourite state. The repository observer sets it, and a click flips it at
     * once.
     */
    private boolean isFavourite = false;

    @BindView(R.id.iv_fav_movie)
    ImageView favBtn;

    /**
     * Loaded once in initViews; setupFavIcon swaps between them according to isFavourite.
     */
    Drawable favBtnEnable;
    Drawable favBtnDisable;

    private DetailViewModel viewModel;

    private Snackbar snackBar;

    @Nullable @BindView(R.id.trailer_container) LinearLayout trailerContainer;
    @BindView(R.id.tv_trailers) TextView trailersTv;
    @BindView(R.id.tv_trailers_count) TextView trailersCountTv;

    @Nullable @BindView(R.id.cast_container) LinearLayout castContainer;

    @BindView(R.id.tv_casts) TextView castsTv;
    @BindView(R.id.tv_casts_count) TextView castsCountTv;


    @Nullable @BindView(R.id.review_container) LinearLayout reviewContainer;
    @BindView(R.id.tv_reviews) TextView reviewTv;
    @BindView(R.id.tv_reviews_count) TextView reviewsCountTv;

    /**
     * This movie's values for sharing. They stay null until its details and trailers have arrived.
     */
    private String movieDuration;
    private String trailerLink;

    @BindView(R.id.iv_share_btn) ImageView shareBtn;


    /**
     * Must run after ButterKnife.bind, since it writes to the bound views. It must also run before
     * the reveal, which reads xAxis, yAxis and dominantColor set at its end.
     */
    private void initViews() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // For a 1920 px tall display, portrait gives 1920 / 3 = 640 with integer division, and
        // landscape gives 1920 / 1.4 ≈ 1371.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        double posterHeight = isPortrait ? displayMetrics.heightPixels / 3 : displayMetrics.heightPixels / 1.4;
        // Only the poster's height is changed; its width stays as the layout defines it.
        ViewGroup.LayoutParams layoutParams = moviePosterIv.getLayoutParams();
        layoutParams.height = (int) posterHeight;

        // The launching intent must carry the Movie under this key, because every later step
        // dereferences it.
        movie = getIntent().getParcelableExtra("movie_bundle");

        // The poster path is appended to the TMDB image base for the w500 size.
        GlideApp.with(this)
                .load("https://image.tmdb.org/t/p/w500" + movie.getPosterPath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .dontAnimate()
                .into(moviePosterIv);

        favBtnEnable = getResources().getDrawable(R.drawable.ic_fav_btn);
        favBtnDisable = getResources().getDrawable(R.drawable.ic_unfav_btnn);

        movieTitleTv.setText(movie.getTitle());
        voteCountTv.setText(String.valueOf(movie.getVote_count()));
        String rating = Float.toString(movie.getVotes().floatValue());
        if (!rating.isEmpty()) {
            ratingTv.setText(rating);
        }
        // Reformats the release date from the year-month-day pattern to month name, day and year.
        releasedDateTv.setText(AppUtils.convertDate(movie.getReleaseDate(), "yyyy-MM-dd", "MMM dd, yyyy"));
        languageTv.setText(AppUtils.convertLanguage(movie.getOriginalLanguage()));
        overViewTv.setText(movie.getOverview());
        favBtn.setOnClickListener(this);
        // Returning false leaves the long press unconsumed after the tooltip text is set; the
        // share button below does the same.
        favBtn.setOnLongClickListener(view -> {
            TooltipCompat.setTooltipText(favBtn, favBtn.getContentDescription());
            return false;
        });

        shareBtn.setOnClickListener(this);
        shareBtn.setOnLongClickListener(view -> {
            TooltipCompat.setTooltipText(shareBtn, shareBtn.getContentDescription());
            return false;
        });

        // These extras are optional, unlike the Movie parcel above.
        xAxis = getIntent().getIntExtra("xAxis", 0);
        yAxis = getIntent().getIntExtra("yAxis", 0);
        dominantColor = getIntent().getIntExtra("dominantColor", ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * Order matters: binding first, then initViews to fill movie and the reveal values, then the
     * reveal or direct display, then the view model, which needs movie's id.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.main_details_layout);
        ButterKnife.bind(this);
        initViews();
        // Reveal path. onRevealShow starts the backdrop load and tints the overlay. onRevealHide
        // fades out the reveal item and shows the overlay and backdrop.
        if (isFirstTime) {
            GUIUtils.circularRevealEnter(revealItem, dominantColor, xAxis, yAxis, new OnRevealAnimationListener() {
                @Override public void onRevealHide() {
                    fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim);
                    revealItem.startAnimation(fadeOutAnimation);
                    revealItem.setVisibility(View.INVISIBLE);
                    alphaBg.setVisibility(View.VISIBLE);
                    backdrop.setVisibility(View.VISIBLE);
                }

                @Override public void onRevealShow() {
                    Glide.with(DetailsActivity.this)
                            .asBitmap()
                            .load(ImageUrlUtils.getSmallBackdropUrl(movie.getBackdropPath()))
                            .apply(new RequestOptions().placeholder(R.drawable.place_holder))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override public void onResourceReady(@NonNull Bitmap resource,
                                                                      @Nullable Transition<? super Bitmap> transition) {
                                    // The loaded bitmap passes through GUIUtils.blurRenderScript
                                    // before it is shown; the placeholder covers the time until
                                    // then.
                                    backdrop.setImageBitmap(GUIUtils.blurRenderScript(getApplicationContext(), resource, 15));
                                    // Only a successful load clears the flag, so if the load never
                                    // completes, the next onCreate takes the reveal path again.
                                    isFirstTime = false;
                                }
                            });

                    alphaBg.setBackgroundColor(dominantColor);
                    // At .70f the overlay is 70 percent opaque, so 30 percent of the blurred
                    // backdrop shows through the dominant color.
                    alphaBg.setAlpha(.70f);
                }
            });
        } else {
            // Direct path, taken when the flag is already false, for example when the activity is
            // recreated after a rotation. It does the same backdrop load and overlay, then hides
            // the reveal item right away.
            Glide.with(this)
                    .asBitmap()
                    .load(ImageUrlUtils.getSmallBackdropUrl(movie.getBackdropPath()))
                    .apply(new RequestOptions().placeholder(R.drawable.place_holder))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override public void onResourceReady(@NonNull Bitmap resource,
                                                              @Nullable Transition<? super Bitmap> transition) {
                            backdrop.setImageBitmap(GUIUtils.blurRenderScript(getApplicationContext(), resource, 15));
                        }
                    });
            alphaBg.setBackgroundColor(dominantColor);
            alphaBg.setAlpha(.70f);

            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim);
            revealItem.startAnimation(fadeOutAnimation);
            revealItem.setVisibility(View.INVISIBLE);
            alphaBg.setVisibility(View.VISIBLE);
            backdrop.setVisibility(View.VISIBLE);
        }
        // Called last, because the observers it registers read movie and write to views bound
        // above.
        setupViewModel();
    }


    private void setupViewModel() {
        // Both ids are the same movie's id, so details, cast, trailers and reviews all refer to
        // one movie.
        DetailViewModelFactory factory = InjectorUtils.provideDetailViewModelFactory(this.getApplication(), movie.getId(),
                movie.getId());
        // After a configuration change ViewModelProviders returns the existing view model, so the
        // factory builds one only on first creation.
        viewModel = ViewModelProviders.of(this, factory).get(DetailViewModel.class);
        setupObservers(viewModel);
    }

    private void setupObservers(DetailViewModel viewModel) {
        // isFavourite is requested once here. Null values are skipped, so the icon keeps its last
        // state.
        viewModel.isFavourite(movie.getId()).observe(this, favourite -> {
            if (favourite != null) {
                isFavourite = favourite;
                setupFavIcon();
            }
        });

        viewModel.getMovieDetailsLiveData().observe(this, movieItem -> {
            if (movieItem != null) {
                // convertTime is called with false for the share text and with true for the
                // on-screen text.
                movieDuration = AppUtils.convertTime(movieItem.getDuration(), false);
                durationTv.setText(AppUtils.convertTime(movieItem.getDuration(), true));
            }
        });

        viewModel.getVideosLiveData().observe(this, videoItem -> {
            // A result counts only if it has trailers and carries this movie's id, so results for
            // another movie are ignored. The first trailer's URL becomes the shared link.
            if (videoItem != null && videoItem.videos != null && videoItem.videos.size() > 0 && videoItem.id == movie.getId()) {
                setupTrailers(videoItem.videos);
                trailerLink = videoItem.videos.get(0).getVideoUrl();
            }
        });

        viewModel.getMovieCastsLiveData().observe(this, castItem -> {
            // Cast results have no id or size check, unlike trailers and reviews.
            if (castItem != null) {
                setupCasts(castItem.getCast());
            }
        });
        viewModel.getReviewsLiveData().observe(this, reviewItem -> {
            // The same guard as for trailers: a non-empty list whose id, unboxed from Integer,
            // equals this movie's id.
            if (reviewItem != null && reviewItem.getResults() != null && reviewItem.getResults().size() > 0
                    && reviewItem.getId().intValue() == movie.getId()) {
                setupReviews(reviewItem.getResults());
            }
        });
    }

    private void setupTrailers(List<Trailer.TrailerResult> trailerResults) {
        // The trailer's URL is opened with ACTION_VIEW. Null URLs are ignored.
        trailerAdapter = new TrailerAdapter(this, trailerResults, videoUrl -> {
            if (videoUrl != null) {
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                videoIntent.setData(Uri.parse(videoUrl));
                startActivity(videoIntent);
            }
        });
        // Header, count and list are made visible together, only once data has arrived.
        trailersTv.setVisibility(View.VISIBLE);
        trailersCountTv.setVisibility(View.VISIBLE);
        // count_format is filled with the list size, so three trailers put 3 into the header
        // count.
        trailersCountTv.setText(String.format(getResources().getString(R.string.count_format), trailerResults.size()));
        trailerRv.setVisibility(View.VISIBLE);
        trailerRv.setAdapter(trailerAdapter);
    }

    private void setupCasts(List<Cast.CastResult> castResults) {
        castAdapter = new MovieCastAdapter(this, castResults, name -> {

        });
        castsTv.setVisibility(View.VISIBLE);
        castsCountTv.setVisibility(View.VISIBLE);
        castsCountTv.setText(String.format(getResources().getString(R.string.count_format), castResults.size()));
        castsRv.setVisibility(View.VISIBLE);
        castsRv.setAdapter(castAdapter);
    }

    /**
     * Unlike the trailer and cast lists, the review list gets its layout manager, divider and
     * animator here in code.
     */
    private void setupReviews(List<Review.ReviewResult> reviewResults) {
        reviewAdapter = new MovieReviewAdapter(this, reviewResults);
        reviewTv.setVisibility(View.VISIBLE);
        reviewsCountTv.setVisibility(View.VISIBLE);
        reviewsCountTv.setText(String.format(getResources().getString(R.string.count_format), reviewResults.size()));
        reviewsRv.setVisibility(View.VISIBLE);
        reviewsRv.setLayoutManager(new LinearLayoutManager(this));
        reviewsRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        reviewsRv.setItemAnimator(new DefaultItemAnimator());
        reviewsRv.setAdapter(reviewAdapter);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both ids must be ImageViews, or the cast fails. One with no drawable yet is left as it is.
     */
    @OnTouch({ R.id.iv_back_btn, R.id.iv_movie_poster })
    public boolean onTouch(View v, MotionEvent me) {
        // Darkens the image while it is pressed and clears the tint on release or cancel. Every
        // branch returns false, so the touch still reaches click handling; other actions such as
        // moves change nothing.
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ImageView view = (ImageView) v;
                if (view.getDrawable() != null)
                    view.getDrawable().setColorFilter(0x770A0A0A, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view = (ImageView) v;
                if (view.getDrawable() != null)
                    view.getDrawable().clearColorFilter();
                view.invalidate();
                return false;
        }
        return false;
    }

    /**
     * Resetting the static flag makes the next opened detail screen play the reveal again.
     */
    @Override public void onBackPressed() {
        isFirstTime = true;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Dismisses a favourite message still on screen so it does not stay up after the activity
        // pauses.
        if (snackBar != null)
            snackBar.dismiss();
        super.onPause();
    }

    private void setupFavIcon() {
        if (isFavourite) {
            favBtn.setImageDrawable(favBtnEnable);
        } else {
            favBtn.setImageDrawable(favBtnDisable);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fav_movie:
                // The local flag flips at once so the icon and message match the click. The
                // isFavourite observer later sets it to the stored value.
                viewModel.addOrRemoveFavourites(movie.getId());
                isFavourite = !isFavourite;
                setupFavIcon();
                // Adding shows a short message, removing a long one.
                if (isFavourite)
                    snackBar = Snackbar.make(findViewById(R.id.home_layout), "Added to Favorites", Snackbar.LENGTH_SHORT);
                else
                    snackBar = Snackbar.make(findViewById(R.id.home_layout), "Removed from Favorites!!", Snackbar.LENGTH_LONG);
                // Restyles the snackbar text with the accent color and its background with
                // colorPrimaryDark.
                View sbView = snackBar.getView();
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
                snackBar.show();
                break;
            case R.id.iv_share_btn:
                // Title and rating come from the views that initViews filled, and the poster is
                // passed as its raw path rather than a full URL.
                AppUtils.shareApp(this, movieTitleTv.getText().toString(), ratingTv.getText().toString(), movieDuration, trailerLink, movie.getPosterPath());
                // The toast appears right after shareApp is called.
                Toast.makeText(getApplicationContext(), "Preparing for share...", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
