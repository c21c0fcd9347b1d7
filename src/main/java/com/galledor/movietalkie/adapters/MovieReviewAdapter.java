package com.galledor.movietalkie.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.movietalkie.R;
import com.galledor.movietalkie.models.Review;

import java.util.List;

/**
 * Adapter class for viewing movie reviews
 */
public class MovieReviewAdapter extends RecyclerView.Adapter<MovieReviewAdapter.MovieReviewViewHolder> {

    /**
     * Must be non-null; getItemCount() and binding read it directly.
     */
    private final List<Review.ReviewResult> reviews;
    private Context mContext;

    /**
     * Constructor to set reviews
     */
    public MovieReviewAdapter(Context context, List<Review.ReviewResult> reviewResults) {
        reviews = reviewResults;
        mContext = context;
    }

    /**
     * Creates the review layout using review_list_item.xml file
     */
    @NonNull
    @Override
    public MovieReviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.review_list_item, viewGroup, false);
        return new MovieReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieReviewViewHolder viewHolder, int position) {
        // The author must be non-null and non-empty, since its first character becomes the avatar
        // letter.
        String name = reviews.get(position).getAuthor();
        //Set the name
        viewHolder.tvName.setText(name);
        //Initialize the profile image of the user using the first letter of the user
        viewHolder.tvUserInitial.setText(String.valueOf(name.toUpperCase().charAt(0)));
        //Set the review text
        viewHolder.tvReview.setText(reviews.get(position).getContent());
        //Hide or show the arrow based on content length
        viewHolder.ivDropDown.setVisibility(showOrHide(reviews.get(position).getContent()) ? View.VISIBLE : View.INVISIBLE);
        // A recycled row starts collapsed again.
        viewHolder.flag = false;
        viewHolder.tvReview.setMaxLines(4);
        viewHolder.ivDropDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_expand_more_black_24dp));
    }

    /**
     *It is mandatory to implement
     */
    @Override
    public int getItemCount() {
        return reviews.size();
    }

    class MovieReviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView tvName;
        final TextView tvReview;
        final TextView tvUserInitial;
        final ImageView ivDropDown;
        /**
         * Flag to expand this row's review on next click
         */
        private Boolean flag = false;

        MovieReviewViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_author_name);
            tvReview = itemView.findViewById(R.id.tv_author_content);
            tvUserInitial = itemView.findViewById(R.id.tv_author_name_letter);
            ivDropDown = itemView.findViewById(R.id.iv_drop_down_btn);

            itemView.setOnClickListener(this);
        }

        /**
         * When clicked it either expand the text content or shrink the content
         */
        @Override
        public void onClick(View v) {
            // Toggles between unlimited lines and a four-line cap, swapping the arrow icon to
            // match the next action.
            if (!flag) {
                //Makes the Maximum Number of Lines be Unlimited
                tvReview.setMaxLines(Integer.MAX_VALUE);
                // After clicking the First time, the next click will eventually be to collapse the view again
                ivDropDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_expand_less_black_24dp));
                flag = true;
            } else {
                tvReview.setMaxLines(4);
                ivDropDown.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_expand_more_black_24dp));
                flag = false;
            }


        }
    }

    /**
     * Show or hide view based on content
     */
    private boolean showOrHide(String content) {
        // Content longer than 200 chars shows the expand arrow. Content must be non-null.
        return content.length() > 200;
    }
}
