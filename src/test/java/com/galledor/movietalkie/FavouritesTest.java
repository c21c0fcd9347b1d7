/*
 * Robolectric tests of marking movies with the heart on the details screen and of the home
 * screen's Favourites filter, both full and empty. Each test starts from TestSupport.freshStart.
 * After its activities are destroyed, TestSupport.restartProcess resets the app's statics as a new
 * process would, so anything shown afterwards must have been read back from storage. tapHeart
 * clicks once and checks both the icon and the snackbar.
 */
package com.galledor.movietalkie;

import static com.galledor.movietalkie.HomeActivityTest.drawableId;
import static com.galledor.movietalkie.HomeActivityTest.grid;
import static com.galledor.movietalkie.HomeActivityTest.visibility;
import static com.galledor.movietalkie.TestSupport.snackbarText;
import static com.galledor.movietalkie.TestSupport.texts;
import static com.galledor.movietalkie.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galledor.movietalkie.ui.detail.DetailsActivity;
import com.galledor.movietalkie.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    /**
     * The icon is checked straight after the click, before the main looper runs, so the swap has
     * to happen inside the click itself; the snackbar is read only after 100 ms of looper time,
     * through the heart's window.
     */
    private static void tapHeart(DetailsActivity details, String message, int icon) {
        View heart = details.findViewById(R.id.iv_fav_movie);
        heart.performClick();
        assertEquals(icon, drawableId(details, R.id.iv_fav_movie));
        TestSupport.idleFor(100);
        assertEquals(message, snackbarText(heart));
    }

    @Test
    public void heartAddsAndRemovesTheMovieAndTheChoiceOutlivesARestart() throws Exception {
        ActivityController<DetailsActivity> details = DetailsActivityTest.openDetails(0);
        // Tapping only once the empty heart shows means the first tap starts from the state the
        // screen loaded, so it must add the movie.
        waitFor("the stored state", () -> drawableId(details.get(), R.id.iv_fav_movie) == R.drawable.ic_unfav_btnn);
        tapHeart(details.get(), "Added to Favorites", R.drawable.ic_fav_btn);
        details.pause().stop().destroy();

        TestSupport.restartProcess();
        DetailsActivity reopened = DetailsActivityTest.openDetails(0).get();
        // A filled heart after the restart shows the favourite was stored and not kept in statics.
        waitFor("the heart still filled", () -> drawableId(reopened, R.id.iv_fav_movie) == R.drawable.ic_fav_btn);
        tapHeart(reopened, "Removed from Favorites!!", R.drawable.ic_unfav_btnn);
        // After 500 ms more the heart must still be empty, so no later update undoes the removal.
        TestSupport.idleFor(500);
        assertEquals(R.drawable.ic_unfav_btnn, drawableId(reopened, R.id.iv_fav_movie));
    }

    @Test
    public void favouritesFilterListsExactlyTheFavouritesOfflineAndAfterTheScreenIsCreatedAnew() throws Exception {
        ActivityController<HomeActivity> home = HomeActivityTest.launchHome(6);
        // Positions 0 and 3 of the popular grid carry ratings 7.4 and 9.1 in
        // HomeActivityTest.POPULAR_RATINGS, the two values expected below.
        for (int position : new int[]{0, 3}) {
            // The tapped poster only yields the intent, because Robolectric does not start the
            // activity, so the details screen is built from that intent here.
            ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class,
                    DetailsActivityTest.tapPoster(home.get(), position)).setup();
            tapHeart(details.get(), "Added to Favorites", R.drawable.ic_fav_btn);
            details.pause().stop().destroy();
            // A poster tap opens details only once until home resumes, so without this pause and
            // resume the second position would open nothing.
            home.pause().resume();
        }
        HashSet<String> favourites = new HashSet<>(Arrays.asList("7.4", "9.1"));
        HomeActivity activity = home.get();
        shadowOf(activity).clickMenuItem(R.id.filter);
        waitFor("the panel", () -> visibility(activity, R.id.layout_filter) == View.VISIBLE);
        activity.findViewById(R.id.rbFavorite).performClick();
        waitFor("the two favourites", () -> favourites.equals(new HashSet<>(texts(grid(activity), R.id.tvRating))));
        home.pause().stop().destroy();

        TestSupport.restartProcess();
        HomeActivityTest.setOnline(false);
        // With the network off and statics reset, the grid still shows exactly the two favourites,
        // so both the Favourites choice and its movies come back without the network.
        HomeActivity offline = HomeActivityTest.launchHome(2).get();
        assertEquals(favourites, new HashSet<>(texts(grid(offline), R.id.tvRating)));
        assertEquals(View.VISIBLE, visibility(offline, R.id.refresh_homescreen));
    }

    @Test
    public void noFavouritesShowsTheTurningFilmReel() throws Exception {
        HomeActivity activity = HomeActivityTest.launchHome(6).get();
        shadowOf(activity).clickMenuItem(R.id.filter);
        waitFor("the panel", () -> visibility(activity, R.id.layout_filter) == View.VISIBLE);
        activity.findViewById(R.id.rbFavorite).performClick();
        // Choosing Favourites with nothing marked closes the panel and shows the empty layout
        // instead of the grid.
        waitFor("the empty state", () -> visibility(activity, R.id.no_fav_layout) == View.VISIBLE
                && visibility(activity, R.id.layout_filter) == View.GONE);
        TestSupport.idleFor(500);
        assertEquals(View.GONE, visibility(activity, R.id.refresh_homescreen));
        assertEquals(View.VISIBLE, visibility(activity, R.id.no_fav_layout));
        assertTrue(activity.findViewById(R.id.iv_film_reel).getAnimation().hasStarted());

        // The panel hides the empty state; closing it with Back brings it back.
        shadowOf(activity).clickMenuItem(R.id.filter);
        waitFor("the panel over it", () -> visibility(activity, R.id.layout_filter) == View.VISIBLE
                && visibility(activity, R.id.no_fav_layout) == View.GONE);
        activity.onBackPressed();
        waitFor("the empty state again", () -> visibility(activity, R.id.layout_filter) == View.GONE
                && visibility(activity, R.id.no_fav_layout) == View.VISIBLE);
    }
}
