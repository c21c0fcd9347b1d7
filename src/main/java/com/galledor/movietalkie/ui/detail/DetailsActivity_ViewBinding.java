/*
 * Wires the views of a DetailsActivity layout into the activity's fields and sends touch events on
 * two image buttons to the activity's onTouch method, then undoes all of it in unbind. One
 * constructor uses the activity's window decor view as the lookup root. The other does the lookups
 * against any root it is given. The binding keeps the activity and the two touch-handled views in
 * its own fields so that unbind can clear them. Unbind works only once, because a second call
 * finds target null and throws.
 */
package com.galledor.movietalkie.ui.detail;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galledor.movietalkie.R;

public class DetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. It is set to null there, which also marks the
     * binding as cleared.
     */
    private DetailsActivity target;

    /**
     * The favourite button view, kept so unbind can detach the touch listener installed on it.
     */
    private View view2131361918;

    /**
     * The share button view, kept for the same listener removal in unbind.
     */
    private View view2131361923;

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // Searches the whole window's view tree, so the activity's content view must already be
        // set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        this.target = target;

        target.moviePosterIv = Utils.findRequiredViewAsType(source, R.id.iv_movie_poster, "field 'moviePosterIv'", ImageView.class);
        View view;
        // The view is fetched untyped first so the same reference can be cast into favBtn and also
        // stored in view2131361918 for later listener removal.
        view = Utils.findRequiredView(source, R.id.iv_fav_movie, "field 'favBtn' and method 'onTouch'");
        target.favBtn = Utils.castView(view, R.id.iv_fav_movie, "field 'favBtn'", ImageView.class);
        view2131361918 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both buttons forward to the same target.onTouch, and its return value decides
                // whether the touch event is consumed.
                return target.onTouch(v, event);
            }
        });
        target.movieTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_movie_title, "field 'movieTitleTv'", TextView.class);
        target.voteCountTv = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'voteCountTv'", TextView.class);
        target.ratingTv = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'ratingTv'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
        target.releasedDateTv = Utils.findRequiredViewAsType(source, R.id.tv_realeased_date, "field 'releasedDateTv'", TextView.class);
        target.languageTv = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'languageTv'", TextView.class);
        target.overViewTv = Utils.findRequiredViewAsType(source, R.id.tv_overview_description, "field 'overViewTv'", TextView.class);
        target.trailersTv = Utils.findRequiredViewAsType(source, R.id.tv_trailers, "field 'trailersTv'", TextView.class);
        target.trailersCountTv = Utils.findRequiredViewAsType(source, R.id.tv_trailers_count, "field 'trailersCountTv'", TextView.class);
        target.castsTv = Utils.findRequiredViewAsType(source, R.id.tv_casts, "field 'castsTv'", TextView.class);
        target.castsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_casts_count, "field 'castsCountTv'", TextView.class);
        target.reviewTv = Utils.findRequiredViewAsType(source, R.id.tv_reviews, "field 'reviewTv'", TextView.class);
        target.reviewsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_reviews_count, "field 'reviewsCountTv'", TextView.class);
        target.trailerRv = Utils.findRequiredViewAsType(source, R.id.rv_trailers, "field 'trailerRv'", RecyclerView.class);
        target.castsRv = Utils.findRequiredViewAsType(source, R.id.rv_casts, "field 'castsRv'", RecyclerView.class);
        target.reviewsRv = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'reviewsRv'", RecyclerView.class);
        // revealItem and alphaBg are bound as plain View because no narrower type is requested for
        // them.
        target.revealItem = Utils.findRequiredView(source, R.id.reveal_item, "field 'revealItem'");
        target.alphaBg = Utils.findRequiredView(source, R.id.alpha_bg, "field 'alphaBg'");
        target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop_img, "field 'backdrop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_share_btn, "field 'shareBtn' and method 'onTouch'");
        target.shareBtn = Utils.castView(view, R.id.iv_share_btn, "field 'shareBtn'", ImageView.class);
        view2131361923 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Unlike the required lookups above, these three containers are optional, so a layout
        // without them leaves the fields null and the activity must check for null before using
        // them.
        target.castContainer = Utils.findOptionalViewAsType(source, R.id.cast_container, "field 'castContainer'", LinearLayout.class);
        target.reviewContainer = Utils.findOptionalViewAsType(source, R.id.review_container, "field 'reviewContainer'", LinearLayout.class);
        target.trailerContainer = Utils.findOptionalViewAsType(source, R.id.trailer_container, "field 'trailerContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsActivity target = this.target;
        // Guards against a second unbind, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null drops the activity's references to the layout's views.
        target.moviePosterIv = null;
        target.favBtn = null;
        target.movieTitleTv = null;
        target.voteCountTv = null;
        target.ratingTv = null;
        target.durationTv = null;
        target.releasedDateTv = null;
        target.languageTv = null;
        target.overViewTv = null;
        target.trailersTv = null;
        target.trailersCountTv = null;
        target.castsTv = null;
        target.castsCountTv = null;
        target.reviewTv = null;
        target.reviewsCountTv = null;
        target.trailerRv = null;
        target.castsRv = null;
        target.reviewsRv = null;
        target.revealItem = null;
        target.alphaBg = null;
        target.backdrop = null;
        target.shareBtn = null;
        target.castContainer = null;
        target.reviewContainer = null;
        target.trailerContainer = null;

        // Listeners are removed before the references are dropped so the detached views no longer
        // call back into the activity.
        view2131361918.setOnTouchListener(null);
        view2131361918 = null;
        view2131361923.setOnTouchListener(null);
        view2131361923 = null;
    }
}
