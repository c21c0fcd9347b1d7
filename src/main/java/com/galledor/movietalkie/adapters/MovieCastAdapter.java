/*
 * Shows cast members in a RecyclerView, one row per entry in the cast list, each row holding a
 * round profile photo above the actor's name and character. Each bind reads the screen metrics and
 * the current orientation through the context, which must be an Activity for the cast in bind to
 * succeed. It uses them to give the photo and both labels the same width. It then starts a Glide
 * load of the profile image and hides the row's progress bar once the image is ready. Tapping a
 * row hands that cast member's name to the CastItemClickListener passed in at construction.
 */
package com.galledor.movietalkie.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galledor.movietalkie.R;
import com.galledor.movietalkie.models.Cast;
import com.galledor.movietalkie.utils.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter class for cast
 */
public class MovieCastAdapter extends RecyclerView.Adapter<MovieCastAdapter.ItemRowHolder> {

    // Member variables
    private Context mContext;
    /**
     * Read by getItemCount, bind and onClick; it must be non-null, since getItemCount calls size
     * on it directly with no null check.
     */
    private List<Cast.CastResult> castResults;
    private final CastItemClickListener mOnClickListener;

    /**
     * Constructor for MovieCastAdapter to set cast info
     */
    public MovieCastAdapter(Context context,
                            List<Cast.CastResult> castList,
                            CastItemClickListener onClickListener) {
        mContext = context;
        castResults = castList;
        mOnClickListener = onClickListener;
    }


    @NonNull
    @Override
    public MovieCastAdapter.ItemRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cast_list_item, viewGroup, false);
        return new ItemRowHolder(itemView);
    }


    /**
     * Binds the cast member at the current position
     */
    @Override
    public void onBindViewHolder(@NonNull MovieCastAdapter.ItemRowHolder itemRowHolder, int itemPosition) {
        itemRowHolder.bind(itemPosition);
    }

    /**
     * It is mandatory to implement
     */
    @Override
    public int getItemCount() {
        return castResults.size();
    }

    /**
     * Cache of the children views for a cast list item.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final CircleImageView castThumb;
        final ProgressBar progressBar;
        final TextView castNameTv;
        final TextView castCharacterTv;

        public ItemRowHolder(View itemView) {
            super(itemView);
            castThumb = itemView.findViewById(R.id.cast_thumb);
            progressBar = itemView.findViewById(R.id.thumb_progressbar);
            castNameTv = itemView.findViewById(R.id.cast_name_tv);
            castCharacterTv = itemView.findViewById(R.id.cast_character_tv);

            // The whole row view takes the click, so a tap anywhere on the item reaches onClick
            // below.
            itemView.setOnClickListener(this);
        }

        /**
         * Binds this cast member's data to the given cast list item layout.
         *
         * @param listIndex the item's position in the cast adapter
         */
        private void bind(int listIndex) {
            // The profile path is appended after a slash to the w342 image base URL; this path is
            // the only source of the row's photo.
            String pathImageUrl = "https://image.tmdb.org/t/p/w342/" + castResults.get(listIndex).getProfilePath();

            //initialize screen display metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            //if the orientation is portrait
            int orientation = mContext.getResources().getConfiguration().orientation;
            // Orientation is read again on every bind, so rows bound after a rotation get the new
            // sizes.
            boolean isPortrait = orientation==Configuration.ORIENTATION_PORTRAIT;

            double thumbSize;
            if (isPortrait) {
                // widthPixels and 3 are both int, so the division truncates before widening to
                // double: a 1080-pixel-wide screen gives 360.0, and a 1081-pixel-wide one also
                // gives 360.0.
                thumbSize = displayMetrics.widthPixels / 3;
            } else {
                // Landscape sizes by screen height in floating point, e.g. 1080 / 2.5 = 432.0,
                // which the casts below turn into 432.
                thumbSize = displayMetrics.heightPixels / 2.5;
            }
            // The photo is made square, and the name and character labels take the same width so
            // they line up with the photo's column.
            castThumb.getLayoutParams().width = (int) thumbSize;
            castThumb.getLayoutParams().height = (int) thumbSize;
            castNameTv.getLayoutParams().width = (int) thumbSize;
            castCharacterTv.getLayoutParams().width = (int) thumbSize;

            GlideApp.with(mContext).load(pathImageUrl)
                    .dontAnimate()
                    .error(R.drawable.error_loading)
                    .placeholder(R.drawable.place_holder_large)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default failure
                            // handling, which shows the error drawable; the progress bar is not
                            // hidden on this path.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // The spinner is hidden only once a drawable has been delivered.
                            progressBar.setVisibility(View.GONE);
                            // Returning false leaves it to Glide to put the drawable into
                            // castThumb.
                            return false;
                        }
                    })
                    .into(castThumb);

            castNameTv.setText(castResults.get(listIndex).getName());
            castCharacterTv.setText(castResults.get(listIndex).getCharacter());
        }

        /**
         * When clicked it passes the name of the cast member to the listener
         */
        @Override
        public void onClick(View v) {
            // Looks up the cast member at the holder's current adapter position rather than the
            // index it was last bound with, and passes on only the name.
            mOnClickListener.onClick(castResults.get(getAdapterPosition()).getName());
        }
    }

    /**
     * The interface that receives onClick messages from recycler view item,pass the name of selected actor to the calling activity.
     */
    public interface CastItemClickListener {
        /**
         * Receives the tapped cast member's name, as returned by getName.
         */
        void onClick(String name);
    }
}
