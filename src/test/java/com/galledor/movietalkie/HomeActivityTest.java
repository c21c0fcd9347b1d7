/*
 * Robolectric tests of the home screen, run against the local HTTP server that
 * TestSupport.freshStart starts. They cover the grid's order and layout, the toolbar logo, the
 * filter panel, keeping the top-rated choice, dropping a late answer, pull to refresh, offline
 * starts, the double Back exit and poster taps. launchHome, grid, visibility, setOnline and
 * drawableId are static, so FavouritesTest reuses them. A relaunch within a test comes after
 * destroying the controller and calling TestSupport.restartProcess, which resets statics, so
 * anything seen afterwards was kept outside them.
 */
package com.galledor.movietalkie;

import static com.galledor.movietalkie.TestSupport.idleFor;
import static com.galledor.movietalkie.TestSupport.snackbarText;
import static com.galledor.movietalkie.TestSupport.texts;
import static com.galledor.movietalkie.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galledor.movietalkie.models.Movie;
import com.galledor.movietalkie.ui.about.AboutActivity;
import com.galledor.movietalkie.ui.detail.DetailsActivity;
import com.galledor.movietalkie.ui.home.HomeActivity;
import com.galledor.movietalkie.ui.home.HomeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Ratings in grid order for each filter; the top-rated list holds the same six ratings sorted
     * highest first, from 9.1 down to 5.5.
     */
    static final List<String> POPULAR_RATINGS = Arrays.asList("7.4", "8.6", "6.1", "9.1", "5.5", "7.9");
    static final List<String> TOP_RATED_RATINGS = Arrays.asList("9.1", "8.6", "7.9", "7.4", "6.1", "5.5");

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    /** Starts the home screen and waits, past the first launch's delay, until its grid is laid out. */
    static ActivityController<HomeActivity> launchHome(int expectedMovies) throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView grid = home.get().findViewById(R.id.recycler_view_list);
        idleFor(8000);
        // The 8000 ms jump passes the first launch's delay in one step. The wait then also needs a
        // view holder for the last position, because texts reads null for rows not yet laid out.
        // With 0 expected movies there is no position -1 to look up, so only the count is checked.
        waitFor("the grid's " + expectedMovies + " movies", () -> grid.getAdapter().getItemCount() == expectedMovies
                && (expectedMovies == 0 || grid.findViewHolderForAdapterPosition(expectedMovies - 1) != null));
        return home;
    }

    static RecyclerView grid(HomeActivity activity) {
        return activity.findViewById(R.id.recycler_view_list);
    }

    static int visibility(HomeActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Online installs a connected Wi-Fi NetworkInfo as the active network; offline installs null,
     * which ConnectivityManager then reports as having no active network.
     */
    static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null;
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    @Test
    public void popularGridShowsTheStandInsMostPopularMoviesWithYearAndRating() throws Exception {
        HomeActivity activity = launchHome(6).get();
        RecyclerView grid = grid(activity);
        // Portrait gives three columns; the landscape qualifier set below applies only to
        // activities created after it, and gives five.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(POPULAR_RATINGS, texts(grid, R.id.tvRating));
        // The third movie has an empty release date, so its cell shows no year.
        assertEquals(Arrays.asList("2019", "2018", "", "2017", "2020", "2016"), texts(grid, R.id.tvYear));

        RuntimeEnvironment.setQualifiers("+land");
        HomeActivity landscape = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(5, ((GridLayoutManager) grid(landscape).getLayoutManager()).getSpanCount());
    }

    @Test
    public void toolbarLogoOpensAboutWithTheLogoAndTheAppsName() throws Exception {
        HomeActivity activity = launchHome(6).get();
        View logo = activity.findViewById(R.id.toolbar_logo);
        logo.performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The About layout is read by position: its root's first child is the logo image and its
        // second is the app's name.
        ViewGroup screen = (ViewGroup) ((ViewGroup) aboutActivity.findViewById(android.R.id.content)).getChildAt(0);
        ImageView aboutLogo = (ImageView) screen.getChildAt(0);
        // Matching transition names let the logo move between the two screens as a shared element.
        assertEquals(logo.getTransitionName(), aboutLogo.getTransitionName());
        assertTrue(aboutLogo.getDrawable() != null);
        assertEquals(activity.getString(R.string.app_name), ((TextView) screen.getChildAt(1)).getText().toString());
    }

    @Test
    public void filterItemOpensThePanelAndTheItemOrBackClosesIt() throws Exception {
        HomeActivity activity = launchHome(6).get();
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertTrue("only toolbar_title names the screen",
                TextUtils.isEmpty(((Toolbar) activity.findViewById(R.id.appbar)).getTitle()));

        shadowOf(activity).clickMenuItem(R.id.filter);
        // The title changes within the menu click, while the panel appears only after the looper
        // runs, hence the waitFor; while the panel is open the pull-to-refresh layout is gone.
        assertEquals("Filter by", title.getText().toString());
        waitFor("the panel", () -> visibility(activity, R.id.layout_filter) == View.VISIBLE);
        assertEquals(View.GONE, visibility(activity, R.id.refresh_homescreen));

        String appName = activity.getString(R.string.app_name);
        shadowOf(activity).clickMenuItem(R.id.filter);
        waitFor("the panel closed", () -> appName.equals(title.getText().toString()));
        assertEquals(View.GONE, visibility(activity, R.id.layout_filter));
        assertEquals(View.VISIBLE, visibility(activity, R.id.refresh_homescreen));

        shadowOf(activity).clickMenuItem(R.id.filter);
        waitFor("the panel again", () -> visibility(activity, R.id.layout_filter) == View.VISIBLE);
        activity.onBackPressed();
        waitFor("the panel closed by Back", () -> appName.equals(title.getText().toString()));
        assertEquals(View.GONE, visibility(activity, R.id.layout_filter));
        assertEquals(View.VISIBLE, visibility(activity, R.id.refresh_homescreen));
        assertNull("Back only closed the panel", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void topRatedChoiceIsMarkedLoadedAndRestoredOnTheNextLaunch() throws Exception {
        ActivityController<HomeActivity> home = launchHome(6);
        HomeActivity activity = home.get();
        shadowOf(activity).clickMenuItem(R.id.filter);
        waitFor("the panel", () -> visibility(activity, R.id.layout_filter) == View.VISIBLE);

        // One tap on Top rated reloads the grid in vote order, marks the choice and closes the
        // panel, each checked in turn.
        activity.findViewById(R.id.rbTopRated).performClick();
        waitFor("the top rated list", () -> TOP_RATED_RATINGS.equals(texts(grid(activity), R.id.tvRating)));
        assertTopRatedMarked(activity);
        waitFor("the panel closed", () -> visibility(activity, R.id.layout_filter) == View.GONE);
        assertEquals(View.VISIBLE, visibility(activity, R.id.refresh_homescreen));

        home.pause().stop().destroy();
        // restartProcess sets sCriteria back to 0, so the top-rated list coming back after the
        // relaunch shows the choice is stored outside the statics.
        TestSupport.restartProcess();
        HomeActivity relaunched = launchHome(6).get();
        waitFor("the top rated list again", () -> TOP_RATED_RATINGS.equals(texts(grid(relaunched), R.id.tvRating)));
        assertTopRatedMarked(relaunched);
    }

    private static void assertTopRatedMarked(HomeActivity activity) {
        assertTrue(((RadioButton) activity.findViewById(R.id.rbTopRated)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.rbMostPopular)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.rbFavorite)).isChecked());
        // The chosen filter's icon is full, and the other two use their faded drawables.
        assertEquals(R.drawable.ic_top_movies, drawableId(activity, R.id.topRatedLogo));
        assertEquals(R.drawable.ic_most_pop_mov_fade, drawableId(activity, R.id.mostPopLogo));
        assertEquals(R.drawable.ic_fav_fade, drawableId(activity, R.id.favouriteLogo));
    }

    /**
     * Reads the resource id that Robolectric's shadow recorded when the drawable was created, so
     * icons are compared by resource rather than by pixels.
     */
    static int drawableId(Activity activity, int imageViewId) {
        return shadowOf(((ImageView) activity.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    /** The lists the home screen's LiveData delivers from now on. */
    private static List<List<Movie>> deliveries(HomeViewModel viewModel) {
        List<List<Movie>> delivered = new ArrayList<>();
        // observeForever hands over the current value at once if there is one, so clearing the
        // list afterwards leaves only later deliveries; observing forever also keeps the LiveData
        // active without a lifecycle owner.
        viewModel.getMoviesLiveData(0).observeForever(delivered::add);
        delivered.clear();
        return delivered;
    }

    @Test
    public void aLateAnswerForAnEarlierFilterIsDropped() throws Exception {
        HomeActivity activity = launchHome(6).get();
        HomeViewModel viewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
        List<List<Movie>> delivered = deliveries(viewModel);
        // Asking for filter 0 and then filter 1 at once starts two loads, and only the answer to
        // the later request may reach the observer.
        viewModel.fetchMoviesByFilter(0);
        viewModel.fetchMoviesByFilter(1);
        waitFor("the top rated list", () -> !delivered.isEmpty());
        // The answers arrive over real sockets on other threads, so a real sleep between looper
        // runs gives the earlier request's answer time to arrive as well; a single delivery then
        // means that answer was dropped, not still pending.
        idleFor(500);
        Thread.sleep(300);
        idleFor(500);
        assertEquals(1, delivered.size());
        // The one list delivered is the top-rated one, told apart by its first movie's id.
        assertEquals(104, delivered.get(0).get(0).getId());
    }

    @Test
    public void pullToRefreshReloadsAfterTwoSecondsAndSaysSoOnline() throws Exception {
        HomeActivity activity = launchHome(6).get();
        List<List<Movie>> delivered = deliveries(ViewModelProviders.of(activity).get(HomeViewModel.class));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_homescreen);
        // The listener is read from the support library's private mListener field and called
        // directly, in place of a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        assertTrue(refresh.isRefreshing());
        // 1900 ms of looper time with nothing delivered, followed by the wait, shows the reload
        // comes no earlier than 2 s after the pull.
        idleFor(1900);
        assertTrue("nothing reloads before 2 s", delivered.isEmpty());
        waitFor("the list reloaded", () -> !delivered.isEmpty());
        assertEquals(6, delivered.get(0).size());
        // Once the list arrives the spinner stops and a snackbar shows the refreshed string.
        assertFalse(refresh.isRefreshing());
        assertEquals(activity.getString(R.string.refreshed), snackbarText(refresh));
    }

    @Test
    public void offlineFirstLaunchShowsRetryThatLoadsOnceOnlineThenOfflineShowsASnackbar() throws Exception {
        setOnline(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        // Offline on the first launch, the grid stays empty and the no-network layout with its
        // retry button replaces the refresh layout.
        idleFor(8000);
        assertEquals(View.VISIBLE, visibility(activity, R.id.no_network_layout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.retry_button));
        assertEquals(View.GONE, visibility(activity, R.id.refresh_homescreen));
        assertEquals(0, grid(activity).getAdapter().getItemCount());

        setOnline(true);
        // Retrying once online loads the popular list and swaps the two layouts back.
        activity.findViewById(R.id.retry_button).performClick();
        waitFor("the popular list", () -> grid(activity).getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, visibility(activity, R.id.no_network_layout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.refresh_homescreen));

        home.pause().stop().destroy();
        TestSupport.restartProcess();
        // With statics reset, this launch differs from the first only by what the earlier run left
        // outside them, and it shows an offline snackbar within 100 ms instead of the retry
        // layout.
        setOnline(false);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleFor(100);
        assertEquals(View.GONE, visibility(again, R.id.no_network_layout));
        assertTrue(snackbarText(again.findViewById(R.id.home_container)).startsWith("You're offline"));
    }

    @Test
    public void backTwiceWithinThreeSecondsGoesToTheHomeScreen() throws Exception {
        HomeActivity activity = launchHome(6).get();
        // The first Back only shows the back_btn_text snackbar and starts nothing.
        activity.onBackPressed();
        idleFor(100);
        assertEquals(activity.getString(R.string.back_btn_text), snackbarText(grid(activity)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After 3000 ms the earlier press no longer counts; a press 1000 ms after that one falls
        // within the window and starts the launcher's home screen.
        idleFor(3000);
        activity.onBackPressed();
        assertNull("after 3 s a press starts over", shadowOf(activity).getNextStartedActivity());
        idleFor(1000);
        activity.onBackPressed();
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void posterTapOpensDetailsWithTheMovieOnceUntilResumed() throws Exception {
        ActivityController<HomeActivity> home = launchHome(6);
        HomeActivity activity = home.get();
        // Position 1 is tapped, and the intent carries that movie as a Parcelable under
        // movie_bundle, along with dominantColor, xAxis and yAxis extras.
        View secondCell = grid(activity).findViewHolderForAdapterPosition(1).itemView;
        secondCell.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        Movie movie = details.getParcelableExtra("movie_bundle");
        assertEquals("Paper Comets", movie.getTitle());
        assertEquals(102, movie.getId());
        assertTrue(details.hasExtra("dominantColor"));
        assertTrue(details.hasExtra("xAxis") && details.hasExtra("yAxis"));

        // A repeat tap starts nothing until home is paused and resumed.
        secondCell.performClick();
        assertNull("a second tap starts nothing", shadowOf(activity).getNextStartedActivity());
        home.pause().resume();
        secondCell.performClick();
        assertEquals(DetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
