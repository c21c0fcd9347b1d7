/*
 * Stand-in for The Movie Database's v3 API, which can't be reached here: an HTTP server on
 * loopback that answers the endpoints the app calls, computed from a JSON data file given when it
 * starts. The file is {"movies": [...]}, each movie with TMDB's fields plus its "cast", "videos"
 * and "reviews" lists. Answers: /movie/popular and /movie/top_rated (20 a page, by popularity or
 * by vote average, highest first), /movie/{id}, /movie/{id}/credits, /movie/{id}/videos,
 * /movie/{id}/reviews, under any prefix such as /3; 401 without api_key, 404 for an unknown id.
 */
package tmdb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TmdbStandIn {

    private static final int PAGE_SIZE = 20;
    private static final Pattern ROUTE =
            Pattern.compile(".*/movie/(popular|top_rated|\\d+)(?:/(credits|videos|reviews))?/?");
    private static final String[] EXTRAS = {"cast", "videos", "reviews"};

    private final List<JsonObject> movies = new ArrayList<>();

    private TmdbStandIn(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonArray all = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("movies");
            for (JsonElement movie : all)
                movies.add(movie.getAsJsonObject());
        }
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        TmdbStandIn standIn = new TmdbStandIn(dataFile);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", standIn::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Matcher route = ROUTE.matcher(exchange.getRequestURI().getPath());
        // Any non-empty api_key value is accepted here, whereas the real API answers this same 401
        // body to keys it has not issued.
        if (query == null || !query.matches("(.*&)?api_key=[^&]+.*"))
            send(exchange, 401, error(7, "Invalid API key: You must be granted a valid key."));
        else if (!route.matches())
            send(exchange, 404, error(34, "The resource you requested could not be found."));
        else if (route.group(1).equals("popular") || route.group(1).equals("top_rated"))
            send(exchange, 200, list(route.group(1).equals("popular") ? "popularity" : "vote_average",
                    page(query)));
        else {
            JsonObject movie = find(Integer.parseInt(route.group(1)));
            if (movie == null)
                send(exchange, 404, error(34, "The resource you requested could not be found."));
            else
                send(exchange, 200, route.group(2) == null ? withoutExtras(movie) : part(movie, route.group(2)));
        }
    }

    private JsonObject list(String orderField, int page) {
        List<JsonObject> sorted = new ArrayList<>(movies);
        sorted.sort(Comparator.comparingDouble((JsonObject m) -> m.get(orderField).getAsDouble()).reversed());
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(sorted.size(), page * PAGE_SIZE); i++) {
            JsonObject movie = withoutExtras(sorted.get(i));
            movie.remove("runtime");
            results.add(movie);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.add("results", results);
        answer.addProperty("total_pages", (sorted.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.addProperty("total_results", sorted.size());
        return answer;
    }

    /**
     * Credits answers carry only cast, with no crew list as the real API gives, and reviews come
     * back as a single page holding every review, whatever page is asked for.
     */
    private static JsonObject part(JsonObject movie, String part) {
        JsonObject answer = new JsonObject();
        answer.add("id", movie.get("id"));
        String list = part.equals("credits") ? "cast" : part;
        JsonArray items = movie.has(list) ? movie.getAsJsonArray(list) : new JsonArray();
        answer.add(part.equals("credits") ? "cast" : "results", items);
        if (part.equals("reviews")) {
            answer.addProperty("page", 1);
            answer.addProperty("total_pages", 1);
            answer.addProperty("total_results", items.size());
        }
        return answer;
    }

    private JsonObject find(int id) {
        for (JsonObject movie : movies)
            if (movie.get("id").getAsInt() == id)
                return movie;
        return null;
    }

    private static JsonObject withoutExtras(JsonObject movie) {
        JsonObject copy = movie.deepCopy();
        for (String extra : EXTRAS)
            copy.remove(extra);
        return copy;
    }

    private static int page(String query) {
        Matcher page = Pattern.compile("(?:^|&)page=(\\d+)").matcher(query);
        return page.find() ? Math.max(1, Integer.parseInt(page.group(1))) : 1;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_message", message);
        answer.addProperty("success", false);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
