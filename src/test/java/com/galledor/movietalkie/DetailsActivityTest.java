/*
 * Robolectric tests of the details screen. Each test reaches the screen the way a user does: it
 * launches the home screen, taps a poster, and starts DetailsActivity with the intent that the tap
 * recorded. The screen fills in as each request answers, so tests wait on a named condition before
 * asserting, and idleFor gives the lists time to lay out their rows. Position 0 of the grid has
 * trailers, cast and reviews; position 2 has a cast only.
 */
package com.galledor.movietalkie;

import static com.galledor.movietalkie.TestSupport.idleFor;
import static com.galledor.movietalkie.TestSupport.texts;
import static com.galledor.movietalkie.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.movietalkie.adapters.MovieCastAdapter;
import com.galledor.movietalkie.models.Cast;
import com.galledor.movietalkie.ui.detail.DetailsActivity;
import com.galledor.movietalkie.ui.home.HomeActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins from the same starting state.
        TestSupport.freshStart();
    }

    /** The intent that tapping the poster at this position of the popular grid sends. */
    static Intent tapPoster(HomeActivity home, int position) {
        ((RecyclerView) home.findViewById(R.id.recycler_view_list))
                .findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric only records the started intent without launching it, so callers build the
        // next activity from it themselves.
        return shadowOf(home).getNextStartedActivity();
    }

    static ActivityController<DetailsActivity> openDetails(int position) throws Exception {
        // Going through the grid tap gives the details screen exactly the extras that HomeActivity
        // sends.
        Intent intent = tapPoster(HomeActivityTest.launchHome(6).get(), position);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup();
    }

    static String text(DetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(DetailsActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsTheMovieAndTheRuntimeOnceTheDetailsArrive() throws Exception {
        DetailsActivity activity = openDetails(0).get();
        // These fields are asserted straight after setup, so they must come from the movie in the
        // intent. The runtime below is awaited because only the details request carries it.
        assertEquals("The Last Lighthouse", text(activity, R.id.tv_movie_title));
        assertEquals("2310", text(activity, R.id.tv_vote_count));
        assertEquals("7.4", text(activity, R.id.tv_rating));
        // The API's year-month-day date is shown with the month's name, as convertDate formats it.
        assertEquals("May 30, 2019", text(activity, R.id.tv_realeased_date));
        assertEquals("English", text(activity, R.id.tv_language));
        assertTrue(text(activity, R.id.tv_overview_description).startsWith("A keeper on a storm-beaten island"));
        // With formatted set to true, convertTime turns 136 minutes into 2h 16m: 136 / 60 = 2
        // hours and 136 % 60 = 16 minutes, padded to two digits.
        waitFor("the runtime", () -> "2h 16m".equals(text(activity, R.id.tv_duration)));
    }

    @Test
    public void listsTrailersCastAndReviewsWithTheirCountsAndHidesEmptySections() throws Exception {
        DetailsActivity activity = openDetails(0).get();
        // The three counts fill in independently as each request answers, so all three are awaited
        // together.
        waitFor("the three lists", () -> "(2)".equals(text(activity, R.id.tv_trailers_count))
                && "(3)".equals(text(activity, R.id.tv_casts_count))
                && "(2)".equals(text(activity, R.id.tv_reviews_count)));
        for (int id : new int[]{R.id.tv_trailers, R.id.rv_trailers, R.id.tv_casts, R.id.rv_casts, R.id.tv_reviews, R.id.rv_reviews})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        // Lets the lists lay out their rows so that the view holders exist.
        idleFor(100);
        assertEquals("Maren Holt", texts(list(activity, R.id.rv_casts), R.id.cast_name_tv).get(0));
        assertEquals("Ada Quill", texts(list(activity, R.id.rv_casts), R.id.cast_character_tv).get(0));
        assertEquals("quietcritic", texts(list(activity, R.id.rv_reviews), R.id.tv_author_name).get(0));
        // The badge is the author's first letter in upper case: quietcritic gives Q.
        assertEquals("Q", texts(list(activity, R.id.rv_reviews), R.id.tv_author_name_letter).get(0));

        // The third movie has a cast but no videos and no reviews.
        TestSupport.restartProcess();
        DetailsActivity orchard = openDetails(2).get();
        waitFor("its cast", () -> "(1)".equals(text(orchard, R.id.tv_casts_count)));
        // The cast count does not show that the video and review answers have arrived, so more
        // idle time passes before their sections are checked.
        idleFor(500);
        // An empty section hides its heading, its count and its list, not the list alone.
        for (int id : new int[]{R.id.tv_trailers, R.id.tv_trailers_count, R.id.rv_trailers, R.id.tv_reviews, R.id.tv_reviews_count, R.id.rv_reviews})
            assertEquals(View.GONE, orchard.findViewById(id).getVisibility());
    }

    @Test
    public void revealRunsInTheGivenColourThenGivesWayToTheTintedBackdrop() throws Exception {
        // The reveal takes its colour from the dominantColor extra, so setting it fixes the colour
        // to check.
        Intent intent = tapPoster(HomeActivityTest.launchHome(6).get(), 0).putExtra("dominantColor", 0xFF336699);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        View reveal = activity.findViewById(R.id.reveal_item);
        View alpha = activity.findViewById(R.id.alpha_bg);
        // The reveal first paints itself in the given colour and becomes visible, as
        // circularRevealEnter does.
        waitFor("the reveal in that colour", () -> reveal.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) reveal.getBackground()).getColor() == 0xFF336699);
        // Once the reveal ends, the reveal view is hidden, and alpha_bg shows the same colour at
        // 0.7 opacity.
        waitFor("the reveal to end", () -> reveal.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        assertEquals(0xFF336699, ((ColorDrawable) alpha.getBackground()).getColor());
        assertEquals(0.7f, alpha.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backdrop_img).getVisibility());
    }

    @Test
    public void tappingATrailerOpensItsVideoAndACastMemberHandsOnTheirName() throws Exception {
        DetailsActivity activity = openDetails(0).get();
        RecyclerView trailers = list(activity, R.id.rv_trailers);
        // The adapter arrives only with the videos answer, and the second row must be laid out
        // before it can be clicked.
        waitFor("the trailers", () -> trailers.getAdapter() != null && trailers.findViewHolderForAdapterPosition(1) != null);
        trailers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trailer_card).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // getVideoUrl turns the second trailer's key into its watch link.
        assertEquals("https://www.youtube.com/watch?v=llh-teaser-1", video.getDataString());

        List<String> names = new ArrayList<>();
        RecyclerView casts = list(activity, R.id.rv_casts);
        // A new adapter over a one-member cast, with names::add as its listener, checks what a tap
        // hands on without the screen's own wiring.
        casts.setAdapter(new MovieCastAdapter(activity,
                new Gson().fromJson("{\"cast\":[{\"name\":\"Maren Holt\"}]}", Cast.class).getCast(), names::add));
        idleFor(100);
        casts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Collections.singletonList("Maren Holt"), names);
    }

    @Test
    public void aLongReviewExpandsAndCollapsesAndAShortOneHasNoArrow() throws Exception {
        DetailsActivity activity = openDetails(0).get();
        RecyclerView reviews = list(activity, R.id.rv_reviews);
        // Both rows are needed: the first review is long enough to get an arrow, and the second is
        // not.
        waitFor("the reviews", () -> reviews.getAdapter() != null && reviews.findViewHolderForAdapterPosition(1) != null);
        View longReview = reviews.findViewHolderForAdapterPosition(0).itemView;
        View shortReview = reviews.findViewHolderForAdapterPosition(1).itemView;
        TextView content = longReview.findViewById(R.id.tv_author_content);
        assertEquals(View.VISIBLE, longReview.findViewById(R.id.iv_drop_down_btn).getVisibility());
        assertEquals(View.INVISIBLE, shortReview.findViewById(R.id.iv_drop_down_btn).getVisibility());
        // A collapsed review shows four lines, and expanding it lifts the limit to
        // Integer.MAX_VALUE.
        assertEquals(4, content.getMaxLines());

        longReview.performClick();
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals(R.drawable.ic_expand_less_black_24dp, arrowId(longReview));
        // Each row keeps its own state: expanding another one leaves the next tap here a collapse.
        shortReview.performClick();
        longReview.performClick();
        assertEquals(4, content.getMaxLines());
        assertEquals(R.drawable.ic_expand_more_black_24dp, arrowId(longReview));
    }

    private static int arrowId(View review) {
        // Robolectric records the resource a drawable was created from, so the arrow can be
        // compared by resource id.
        return shadowOf(((ImageView) review.findViewById(R.id.iv_drop_down_btn)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void shareSendsTitleRatingRuntimeAndTheFirstTrailer() throws Exception {
        DetailsActivity activity = openDetails(0).get();
        // The shared text needs the runtime and the first trailer, so both are awaited before the
        // tap.
        waitFor("the runtime and trailers", () -> !text(activity, R.id.tv_duration).isEmpty()
                && !text(activity, R.id.tv_trailers_count).isEmpty());
        activity.findViewById(R.id.iv_share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // 136 min is the unformatted runtime, the form convertTime gives when formatted is false.
        for (String part : new String[]{"The Last Lighthouse", "7.4", "136 min", "https://www.youtube.com/watch?v=llh-trailer-1"})
            assertTrue(text + " holds " + part, text.contains(part));
        assertEquals("Preparing for share...", ShadowToast.getTextOfLatestToast());

        // A movie with no videos, opened next, shares no trailer of the one before.
        DetailsActivity orchard = openDetails(2).get();
        // Only the runtime is awaited, because this movie has no trailers.
        waitFor("its runtime", () -> !text(orchard, R.id.tv_duration).isEmpty());
        orchard.findViewById(R.id.iv_share_btn).performClick();
        String orchardText = shadowOf(orchard).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // llh- starts the first movie's video keys, so its absence shows that no trailer carried
        // over from the earlier screen.
        assertTrue(orchardText, orchardText.contains("91 min") && !orchardText.contains("llh-"));
    }
}
