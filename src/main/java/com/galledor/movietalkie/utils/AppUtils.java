package com.galledor.movietalkie.utils;

import android.content.Context;
import android.content.Intent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {

    /**
     * Reformats a date from one pattern to another, e.g. 2019-05-30 to May 30, 2019. A date that
     * does not match the first pattern gives null.
     */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.getDefault())
                    .format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Turns an ISO 639 language code into the language's name, e.g. en to English.
     */
    public static String convertLanguage(String languageCode) {
        return new Locale(languageCode).getDisplayLanguage();
    }

    /**
     * The screen shows a runtime as 2h 16m; the shared text says 136 min.
     */
    public static String convertTime(int minutes, boolean formatted) {
        if (formatted)
            return String.format(Locale.getDefault(), "%dh %02dm", minutes / 60, minutes % 60);
        return minutes + " min";
    }

    public static void shareApp(Context context, String title, String rating, String duration,
                                String trailerLink, String posterPath) {
        String text = title + "\nRating: " + rating + "\nRuntime: " + duration
                + "\nTrailer: " + trailerLink + "\nPoster: https://image.tmdb.org/t/p/w500" + posterPath;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, title));
    }
}
