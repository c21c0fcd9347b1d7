package com.galledor.movietalkie.adapters;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galledor.movietalkie.R;
import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.utils.AppUtils;
import com.galledor.movietalkie.utils.GlideApp;
import com.github.florent37.glidepalette.GlidePalette;

import java.util.List;

/**
 * creates MovieAdapter to show movie posters in grid layout
 */

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {


   /**
    * Decides the poster height in bind(): a quarter-ish of the screen height when true, about half
    * when false.
    */
   private boolean isPortrait;
    private Context mContext;
    //to store the itemsList of movies
    private List<Movie> itemsList;
    // An on-click handler used for receiving clicks on the movie items.
    private final MovieAdapterOnClickHandler mClickHandler;

    /**
     * @param context                    The context
     * @param results                    The results
     * @param isPortrait                 whether the posters are shown in portrait
     * @param movieAdapterOnClickHandler  handler for item clicks
     */
    public MovieAdapter(Context context,
                        List<Movie> results,
                        boolean isPortrait,
                        MovieAdapterOnClickHandler movieAdapterOnClickHandler) {
        // The context must be an Activity, because bind() casts it to reach the window manager.
        this.mContext = context;
        this.itemsList = results;
        this.isPortrait = isPortrait;
        this.mClickHandler = movieAdapterOnClickHandler;

    }


    /**
     * Returns a new {@link MovieViewHolder} and inflates a list item view
     */
    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_movies, viewGroup, false);
        return new MovieViewHolder(itemView);
    }

    /**
     * Binds a list item view with data required
     */
    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder movieViewHolder, int itemPosition) {
        movieViewHolder.bind(itemPosition);
    }

    /**
     * It is mandatory to implement
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (itemsList == null) {
            return 0;
        } else {
            return itemsList.size();
        }
    }

    /**
     * Save or load adapter new itemsList of movies Info.
     */
    public void setMovieData(List<Movie> movieList) {
        // The whole list is replaced and every row is redrawn; no per-item change events are sent.
        itemsList = movieList;
        notifyDataSetChanged();
    }

    /**
     * Uses the position as the item id
     */
    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an id refers to a different movie after the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * holder class to show movie info
     */
    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        /**
         * xAxis and yAxis hold the raw screen coordinates of the last touch-down, and are read
         * later in onClick.
         */
        final TextView tvYear;
        final TextView tvRating;
        /**
         * Stays 0 until the poster and its palette have loaded, so an early click passes 0 as the
         * colour.
         */
        int mColorPalette;
        int xAxis;
        int yAxis;

        final ImageView itemImage;
        final CardView cardView;
        final ProgressBar thumbProgressbar;

        @SuppressLint("ClickableViewAccessibility")
        MovieViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.itemImage);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvRating = itemView.findViewById(R.id.tvRating);
            cardView = itemView.findViewById(R.id.card_item);
            thumbProgressbar = itemView.findViewById(R.id.thumb_progressbar);
            cardView.setOnClickListener(this);
            // Touch and click are both set on the card: touch records the point and animates the
            // elevation, then click reports it.
            cardView.setOnTouchListener(this);
        }

        /**
         * Binds a movie info i.e poster, rating and release year to the ViewHolder.
         */
        private void bind(int listIndex) {
            //initialize screen display metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // For a 1920 px tall screen: portrait 1920 / 4.2 ≈ 457 px, otherwise 1920 / 2.1 ≈ 914
            // px.
            double imageHeight;
            if (isPortrait) {
                imageHeight = displayMetrics.heightPixels / 4.2;
            } else {
                imageHeight = displayMetrics.heightPixels / 2.1;
            }
            // Sets the height on the existing layout params before the image loads, so the cell is
            // sized even while the placeholder shows.
            itemImage.getLayoutParams().height = (int) imageHeight;

            Movie currentMovie = itemsList.get(listIndex);
            // getVotes() must not be null here, or the unboxing call throws.
            String rating = Float.toString(currentMovie.getVotes().floatValue());
            if (!rating.isEmpty()) {
                tvRating.setText(rating);
            }

            // The release date must not be null. An empty date skips the year, and a non-empty one
            // must match yyyy-MM-dd to yield the year.
            String releaseDate = currentMovie.getReleaseDate();
            if (!releaseDate.isEmpty()) {
                String releaseYear = AppUtils.convertDate(releaseDate,
                        "yyyy-MM-dd",
                        "yyyy");
                tvYear.setText(releaseYear);

            }
            String path = currentMovie.getPosterPath();
            // The poster URL is the fixed image base followed by the poster path. The path must
            // not be null.
            if (!path.isEmpty()) {

                GlideApp.with(mContext)
                        .load("https://image.tmdb.org/t/p/w500" + currentMovie.getPosterPath())
                        .dontAnimate()
                        .placeholder(R.drawable.place_holder)
                        .listener(GlidePalette.with(currentMovie.getPosterPath())
                                .intoCallBack(palette -> {
                                    // Falls back to colorPrimary when the palette has no dark
                                    // vibrant swatch. The progress bar is hidden only after the
                                    // palette arrives.
                                    mColorPalette = palette.getDarkVibrantColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                    thumbProgressbar.setVisibility(View.GONE);
                                }))
                        .into(itemImage);
            }
        }

        /**
         * Implemented to listen for clicks on recyclerview items and passes the clicked view, poster image, movie, color palette, x and y axis of click on view
         */
        @Override
        public void onClick(View v) {
            mClickHandler.onClick(v, itemImage, itemsList.get(getAdapterPosition()), mColorPalette, xAxis, yAxis);
        }

        /**
         * Implemented to show animation on pressing items in recyclerview and maintain the position of {x,y} of points of click on item at run time.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ObjectAnimator animator;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //to get the X,Y axis of the click
                    xAxis = (int) event.getRawX();
                    yAxis = (int) event.getRawY();
                    //to insert shadow under the calling view
                    animator = ObjectAnimator.ofFloat(v, "translationZ", 16);
                    animator.setDuration(150L);
                    //to set the animation type
                    animator.setInterpolator(new DecelerateInterpolator());
                    //to start the animation
                    animator.start();
                    break;

                case MotionEvent.ACTION_UP:
                // CANCEL is handled with UP so the card drops back when a scroll takes over the
                // gesture.
                case MotionEvent.ACTION_CANCEL:
                    //to remove shadow from under the calling view
                    animator = ObjectAnimator.ofFloat(v, "translationZ", 0);
                    animator.setDuration(150L);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.start();
                    break;
            }
            // Returning false leaves the event unconsumed, so the click listener still fires after
            // the animation.
            return false;
        }
    }

    /**
     * An on-click handler that is responsible for receiving clicks callback from adapter
     */
    public interface MovieAdapterOnClickHandler {
        /**
         * The colour is the poster's palette colour, and the x and y values are the touch-down
         * point in screen pixels.
         */
        void onClick(View view, final ImageView imageView, Movie movie, int color, int xAxis, int yAxis);
    }
}
