/*
 * Wires HomeActivity's layout views into its fields and routes clicks and touches on seven views
 * to the activity's onViewsClick and onViewsTouch. The constructor looks up each id under a root
 * view, casts it, and stores it in the target. For the clickable ones it also keeps the view in a
 * private field so unbind can later detach their listeners. unbind then nulls every target field
 * the constructor set, so the binding is built once after the layout exists and unbound at most
 * once.
 */
package com.galledor.movietalkie.ui.home;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galledor.movietalkie.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private HomeActivity target;

  /**
   * Holds the rbTopRated view only so unbind can remove its click and touch listeners; the other
   * view fields below play the same role for their own ids.
   */
  private View view2131361974;

  private View view2131361973;

  private View view2131361972;

  /**
   * Holds the toolbar_logo view, the one clickable view with no target field, so this reference is
   * the only way unbind can reach it.
   */
  private View view2131362049;

  private View view2131361944;

  private View view2131362054;

  private View view2131361881;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Suppresses the lint warning that the setOnTouchListener calls below raise for touch listeners
   * on clickable views.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or of
    // another type, so a layout change shows up here rather than as a later null.
    target.rvMoviesList = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'rvMoviesList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTv'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'filterLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_homescreen, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.topRatedBox = Utils.findRequiredViewAsType(source, R.id.topRatedBox, "field 'topRatedBox'", LinearLayout.class);
    target.mostPopularBox = Utils.findRequiredViewAsType(source, R.id.mostPopularBox, "field 'mostPopularBox'", LinearLayout.class);
    target.favoriteBox = Utils.findRequiredViewAsType(source, R.id.favouriteBox, "field 'favoriteBox'", LinearLayout.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'noNetworkLayout'", RelativeLayout.class);
    // For views with handlers, the untyped lookup comes first so the same View can be cast into
    // the field and also kept in the listener field; the description lists every binding that
    // depends on this id.
    view = Utils.findRequiredView(source, R.id.rbTopRated, "field 'topRatedRb', method 'onViewsClick', and method 'onViewsTouch'");
    target.topRatedRb = Utils.castView(view, R.id.rbTopRated, "field 'topRatedRb'", RadioButton.class);
    view2131361974 = view;
    // The debouncing listener drops repeat clicks that land before the previous one has settled,
    // so a quick double tap reaches onViewsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    // Returns whatever onViewsTouch returns: if that is true for an event, the view's own touch
    // handling is skipped, which can keep the click listener above from firing.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewsTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMostPopular, "field 'mostPopularRb', method 'onViewsClick', and method 'onViewsTouch'");
    target.mostPopularRb = Utils.castView(view, R.id.rbMostPopular, "field 'mostPopularRb'", RadioButton.class);
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewsTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFavorite, "field 'favoriteRb', method 'onViewsClick', and method 'onViewsTouch'");
    target.favoriteRb = Utils.castView(view, R.id.rbFavorite, "field 'favoriteRb'", RadioButton.class);
    view2131361972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewsTouch(v, event);
      }
    });
    // retryButton is bound as a field only; none of its events are routed from here.
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
    // The three logo images share the same two handlers as the radio buttons, so onViewsClick and
    // onViewsTouch must tell all seven views apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.mostPopLogo, "field 'mostPopThumb', method 'onViewsClick', and method 'onViewsTouch'");
    target.mostPopThumb = Utils.castView(view, R.id.mostPopLogo, "field 'mostPopThumb'", ImageView.class);
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewsTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.topRatedLogo, "field 'topRatedThumb', method 'onViewsClick', and method 'onViewsTouch'");
    target.topRatedThumb = Utils.castView(view, R.id.topRatedLogo, "field 'topRatedThumb'", ImageView.class);
    view2131362054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewsTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.favouriteLogo, "field 'favoriteThumb', method 'onViewsClick', and method 'onViewsTouch'");
    target.favoriteThumb = Utils.castView(view, R.id.favouriteLogo, "field 'favoriteThumb'", ImageView.class);
    view2131361881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewsTouch(v, event);
      }
    });
    target.emptyFavLayout = Utils.findRequiredViewAsType(source, R.id.no_fav_layout, "field 'emptyFavLayout'", ConstraintLayout.class);
    target.filmReelIv = Utils.findRequiredViewAsType(source, R.id.iv_film_reel, "field 'filmReelIv'", ImageView.class);
    target.listLoadingPb = Utils.findRequiredViewAsType(source, R.id.progressbar_list_loading, "field 'listLoadingPb'", ProgressBar.class);
    // toolbar_logo is looked up only for its listeners and is never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_logo, "method 'onViewsClick' and method 'onViewsTouch'");
    view2131362049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewsTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field first makes a second call throw instead
    // of running the cleanup twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view tree.
    target.rvMoviesList = null;
    target.toolbar = null;
    target.toolbarTitleTv = null;
    target.filterLayout = null;
    target.swipeRefreshLayout = null;
    target.topRatedBox = null;
    target.mostPopularBox = null;
    target.favoriteBox = null;
    target.noNetworkLayout = null;
    target.topRatedRb = null;
    target.mostPopularRb = null;
    target.favoriteRb = null;
    target.retryButton = null;
    target.mostPopThumb = null;
    target.topRatedThumb = null;
    target.favoriteThumb = null;
    target.emptyFavLayout = null;
    target.filmReelIv = null;
    target.listLoadingPb = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold through the captured target; each stored view is non-null here
    // because the constructor either assigned it or threw.
    view2131361974.setOnClickListener(null);
    view2131361974.setOnTouchListener(null);
    view2131361974 = null;
    view2131361973.setOnClickListener(null);
    view2131361973.setOnTouchListener(null);
    view2131361973 = null;
    view2131361972.setOnClickListener(null);
    view2131361972.setOnTouchListener(null);
    view2131361972 = null;
    view2131361944.setOnClickListener(null);
    view2131361944.setOnTouchListener(null);
    view2131361944 = null;
    view2131362054.setOnClickListener(null);
    view2131362054.setOnTouchListener(null);
    view2131362054 = null;
    view2131361881.setOnClickListener(null);
    view2131361881.setOnTouchListener(null);
    view2131361881 = null;
    view2131362049.setOnClickListener(null);
    view2131362049.setOnTouchListener(null);
    view2131362049 = null;
  }
}
