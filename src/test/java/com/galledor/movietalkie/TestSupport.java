package com.galledor.movietalkie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.movietalkie.ui.detail.DetailsActivity;
import com.galledor.movietalkie.ui.home.HomeActivity;
import com.galledor.movietalkie.utils.InjectorUtils;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tmdb.TmdbStandIn;

/**
 * Starts the API stand-in where BuildConfig points the app, and gives each test the static state
 * of a newly started process.
 */
public final class TestSupport {

    public static void freshStart() throws Exception {
        URI api = URI.create(BuildConfig.TMDB_API_URL);
        try {
            TmdbStandIn.start(api.getPort(), Paths.get("stubs/tmdb/movies.json"));
        } catch (BindException alreadyStarted) {
            // An earlier test class started it.
        }
        restartProcess();
    }

    /** What a new process would have: the repository, the database handle and statics start anew. */
    public static void restartProcess() throws Exception {
        setStatic(InjectorUtils.class, "sRepository", null);
        setStatic(HomeActivity.class, "sCriteria", 0);
        setStatic(HomeActivity.class, "isFilterOpen", false);
        setStatic(HomeActivity.class, "isFirstTime", true);
        setStatic(HomeActivity.class, "isEmptyFav", false);
        setStatic(DetailsActivity.class, "isFirstTime", true);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, with the clock moving on, until the condition holds or 10 s pass. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of one view in each laid out row of the list. */
    public static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** The text of the snackbar showing in the window, or null. */
    public static String snackbarText(View anyView) {
        TextView text = anyView.getRootView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
