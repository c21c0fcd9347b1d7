/*
 * Serves three roles at once: Gson fills it from the API's JSON, Room stores it as a row of
 * favourite_movies, and Parcelable carries it between screens. The public constructor is the one
 * Room uses to rebuild rows, and the parcel constructor delegates to it. writeToParcel and the
 * parcel constructor must keep the same field order, or every later field is read into the wrong
 * place.
 */
package com.galledor.movietalkie.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A movie as the API describes it; the favourites table keeps the whole movie, so the grid and
 * the details screen can show a favourite offline.
 */
@Entity(tableName = "favourite_movies")
public class Movie implements Parcelable {

    /**
     * The API's id is the primary key, so inserting the same movie again with REPLACE overwrites
     * its earlier row.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @ColumnInfo(name = "poster_path")
    @SerializedName("poster_path")
    private String posterPath;

    @ColumnInfo(name = "backdrop_path")
    @SerializedName("backdrop_path")
    private String backdropPath;

    @SerializedName("overview")
    private String overview;

    @ColumnInfo(name = "release_date")
    @SerializedName("release_date")
    private String releaseDate;

    @ColumnInfo(name = "original_language")
    @SerializedName("original_language")
    private String originalLanguage;

    /**
     * Boxed so that a rating missing from the JSON stays null rather than becoming 0.
     */
    @ColumnInfo(name = "vote_average")
    @SerializedName("vote_average")
    private Double votes;

    @SerializedName("vote_count")
    private int vote_count;

    /**
     * The runtime in minutes; only the details request carries it.
     */
    @ColumnInfo(name = "runtime")
    @SerializedName("runtime")
    private int duration;

    public Movie(int id, String title, String posterPath, String backdropPath, String overview,
                 String releaseDate, String originalLanguage, Double votes, int vote_count,
                 int duration) {
        this.id = id;
        this.title = title;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
        this.overview = overview;
        this.releaseDate = releaseDate;
        this.originalLanguage = originalLanguage;
        this.votes = votes;
        this.vote_count = vote_count;
        this.duration = duration;
    }

    @Ignore
    protected Movie(Parcel in) {
        // Reads the fields in exactly the order that writeToParcel writes them. The rating is read
        // as a value because it may be null.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), (Double) in.readValue(Double.class.getClassLoader()),
                in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(posterPath);
        dest.writeString(backdropPath);
        dest.writeString(overview);
        dest.writeString(releaseDate);
        dest.writeString(originalLanguage);
        // writeValue records null as a marker, which writeDouble could not do, so a missing rating
        // survives the round trip.
        dest.writeValue(votes);
        dest.writeInt(vote_count);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are set.
        return 0;
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getOverview() {
        return overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public Double getVotes() {
        return votes;
    }

    public int getVote_count() {
        return vote_count;
    }

    public int getDuration() {
        return duration;
    }
}
