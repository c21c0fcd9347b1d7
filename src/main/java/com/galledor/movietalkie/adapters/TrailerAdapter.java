/*
 * Shows movie trailers in a RecyclerView as cards, each holding a thumbnail image, a play button
 * and a progress bar. Binding first resets the row to its loading state. It then sizes the
 * thumbnail from the screen metrics and current orientation, read through the context, which must
 * be an Activity. Last, it starts a Glide load whose listener swaps the spinner for the play
 * button on success, or only hides the spinner on failure. A tap on the card passes that trailer's
 * video URL to the TrailerItemClickListener given to the constructor.
 */
package com.galledor.movietalkie.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galledor.movietalkie.R;
import com.galledor.movietalkie.models.Trailer;
import com.galledor.movietalkie.utils.GlideApp;

import java.util.List;

/**
 * Adapter class to show trailer info in RecyclerView
 */
public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.ItemRowHolder> {

    // Member variables
    private Context mContext;
    /**
     * Read by getItemCount, bind and onClick; it must be non-null because getItemCount calls size
     * on it directly.
     */
    private List<Trailer.TrailerResult> trailerList;

    private final TrailerItemClickListener mOnClickListener;

    /**
     * Constructor for TrailerAdapter to set trailer info
     */
    public TrailerAdapter(Context context,
                          List<Trailer.TrailerResult> trailerResult,
                          TrailerItemClickListener trailerItemClickListener) {

        trailerList = trailerResult;
        mContext = context;
        mOnClickListener = trailerItemClickListener;
    }


    @NonNull
    @Override
    public TrailerAdapter.ItemRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.trailer_list_item, viewGroup, false);
        return new ItemRowHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TrailerAdapter.ItemRowHolder itemRowHolder, int itemPosition) {
        itemRowHolder.bind(itemPosition);
    }

    /**
     * It is mandatory to implement
     */
    @Override
    public int getItemCount() {
        return trailerList.size();
    }

    /**
     * Cache of the children views for a trailer list item.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView videoThumb;
        final ImageView playButton;
        final CardView trailerCard;
        final ProgressBar progressBar;

        public ItemRowHolder(View itemView) {
            super(itemView);

            videoThumb = itemView.findViewById(R.id.trailer_thumb);
            playButton = itemView.findViewById(R.id.iv_play_btn);
            trailerCard = itemView.findViewById(R.id.trailer_card);
            progressBar = itemView.findViewById(R.id.thumb_progressbar);

            // Attach a click listener to the entire card view
            trailerCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, so the URL belongs to the trailer shown
            // in this row now, even if the row was bound at a different index.
            mOnClickListener.onClick(trailerList.get(getAdapterPosition()).getVideoUrl());

        }

        private void bind(int listIndex) {
            // The thumbnail URL comes ready-made from the trailer model; nothing is added to it
            // here.
            String thumbnailUrl = trailerList.get(listIndex).getVideoThumbnailUrl();
            // A recycled row starts as a new one: no play button, spinner showing.
            playButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            //initialize screen display metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            //if the orientation is portrait
            int orientation = mContext.getResources().getConfiguration().orientation;
            // Orientation is read again on each bind, so rows bound after a rotation use the other
            // set of sizes.
            boolean isPortrait = orientation==Configuration.ORIENTATION_PORTRAIT;

            if (isPortrait) {
                double thumbWidth = displayMetrics.widthPixels / 1.8;
                // heightPixels and 5 are both int, so this truncates before widening: 1920 / 5 =
                // 384, and 1921 / 5 also gives 384. The width above stays fractional, e.g. 1080 /
                // 1.8 = 600.0.
                double thumbHeight = displayMetrics.heightPixels / 5;
                videoThumb.getLayoutParams().width = (int) thumbWidth;
                videoThumb.getLayoutParams().height = (int) thumbHeight;
            } else {
                // In landscape both sides come from floating-point division: on a 1920 x 1080
                // screen the height is 1080 / 2.5 = 432.0 and the width is 1920 / 2.8 ≈ 685.7,
                // which the cast turns into 685.
                double thumbHeight = displayMetrics.heightPixels / 2.5;
                double thumbWidth = displayMetrics.widthPixels / 2.8;
                videoThumb.getLayoutParams().width = (int) thumbWidth;
                videoThumb.getLayoutParams().height = (int) thumbHeight;
            }
            GlideApp.with(mContext).load(thumbnailUrl).dontAnimate()
                    .error(R.drawable.error_loading)
                    .placeholder(R.drawable.place_holder_large)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // The play button appears only after the thumbnail is ready, so a row
                            // never shows it over the placeholder.
                            playButton.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide set the drawable into videoThumb itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // On failure only the spinner is hidden. The play button stays gone
                            // from the reset at the top of bind, and Glide shows the error
                            // drawable because false is returned.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(videoThumb);
        }

    }

    /**
     *  The interface that receives onClick messages from recycler view item
     */
    public interface TrailerItemClickListener {
        /**
         * Receives the tapped trailer's video URL, as returned by getVideoUrl.
         */
        void onClick(String videoUrl);
    }

}
