/*
 * Backs a RecyclerView whose item count follows the video list passed in, inflating each row from
 * the trailer list item layout into a holder that keeps only the row view. The constructor also
 * stores a MovieVideoOnClickListener, whose callback takes a URL string.
 */
package com.galledor.movietalkie.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.movietalkie.R;
import com.galledor.movietalkie.models.MovieVideos;

import java.util.List;

public class MovieVideoAdapter extends RecyclerView.Adapter<MovieVideoAdapter.MovieVideoViewHolder> {
    private static final String LOG_TAG = "MovieVideoAdapter";

    private final List<MovieVideos.VideoResult> videos;
    private final MovieVideoOnClickListener mOnClickListener;

    /**
     *  The interface that receives onClick messages.
     */
    public interface MovieVideoOnClickListener {
        void onClick(String url);
    }

    /**
     *  Set the video list and the item click listener
     */
    public MovieVideoAdapter(List<MovieVideos.VideoResult> videoResult, MovieVideoOnClickListener movieVideoOnClickListener) {
        videos = videoResult;
        mOnClickListener = movieVideoOnClickListener;
    }
    
    @Override
    public void onBindViewHolder(@NonNull MovieVideoViewHolder viewHolder, int position) {

    }

    /**
     * It is mandatory to implement
     */
    @Override
    public int getItemCount() {
        // The list must be non-null; size is called on it with no null check.
        return videos.size();
    }

    @NonNull
    @Override
    public MovieVideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to its parent.
        View view = layoutInflater.inflate(R.layout.trailer_list_item, viewGroup, false);
        return new MovieVideoViewHolder(view);
    }


    class MovieVideoViewHolder extends RecyclerView.ViewHolder{

        public MovieVideoViewHolder(View itemView) {
            super(itemView);

        }
    }
}
