/*
 * Robolectric test of the launcher path from the splash screen to the home grid, checking the
 * curtain timing, that home starts with shared-element options, and that the splash finishes.
 */
package com.galledor.movietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.movietalkie.ui.home.HomeActivity;
import com.galledor.movietalkie.ui.splash.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The launcher's way in: the splash screen's curtains, then the home grid. Run alone, it is the
 * app's start here and prints what the home grid shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    @Test
    public void splashPlaysTheCurtainsThenOpensHomeAndFinishes() throws Exception {
        // uptimeMillis is Robolectric's clock, moved on by the looper idling in waitFor, so the
        // difference measures simulated time since creation.
        long created = SystemClock.uptimeMillis();
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // peek leaves the started intent in place, so it can still be taken together with its
        // options below.
        TestSupport.waitFor("home started", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertTrue("the curtains play 2000 ms first", SystemClock.uptimeMillis() - created >= 2000);
        assertEquals(View.INVISIBLE, splash.get().findViewById(R.id.left_curtain).getVisibility());
        TestSupport.idleFor(200);
        ShadowActivity.IntentForResult home = shadowOf(splash.get()).getNextStartedActivityForResult();
        assertEquals(HomeActivity.class.getName(), home.intent.getComponent().getClassName());
        assertTrue("the logo is a shared element", home.options != null);
        // Pausing and stopping the splash shows that it finished itself after starting home.
        splash.pause().stop();
        assertTrue(splash.get().isFinishing());

        // Home is built from the splash's intent and given 8000 ms to pass its first-launch delay
        // before the grid is read.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home.intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_list);
        TestSupport.idleFor(8000);
        TestSupport.waitFor("the popular movies", () -> grid.getAdapter().getItemCount() == 6);
        List<String> years = TestSupport.texts(grid, R.id.tvYear);
        List<String> ratings = TestSupport.texts(grid, R.id.tvRating);
        // The printed years and ratings come from laid-out rows; a row without a view holder
        // prints null.
        System.out.println("Home grid (year, rating) of " + ratings.size() + " movies:");
        for (int i = 0; i < ratings.size(); i++)
            System.out.println("  " + (i + 1) + ". " + years.get(i) + "  " + ratings.get(i));
        assertEquals(6, ratings.size());
    }
}
