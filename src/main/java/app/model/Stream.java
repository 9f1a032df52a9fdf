/*
 * Models a playable stream entry with playback progress and position, display text, media kind and
 * tmdbId, bound by Gson to underscore-prefixed JSON keys and sent between Android components as a
 * Parcelable. The StreamSource list is not kept as a list. The full constructor serializes it with
 * Gson into sourcesJson, which is what gets stored, parcelled and replaced through setSourcesJson,
 * and getSources parses that string back on each call. writeToParcel and the Parcel constructor
 * walk the thirteen fields in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Stream implements Parcelable {

    /**
     * Android uses CREATOR to rebuild Stream objects and arrays from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Stream> CREATOR = new Parcelable.Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel source) {
            return new Stream(source);
        }

        @Override
        public Stream[] newArray(int size) {
            return new Stream[size];
        }
    };
    @SerializedName("_id_unique")
    @Expose
    private String uniqueId;
    @SerializedName("_progress")
    @Expose
    private Float progress;
    @SerializedName("_position")
    @Expose
    private Long position;
    @SerializedName("_url")
    @Expose
    private String url;
    @SerializedName("_type")
    @Expose
    private String type;
    @SerializedName("_image")
    @Expose
    private String image;
    @SerializedName("_title")
    @Expose
    private String title;
    @SerializedName("_subtitle")
    @Expose
    private String subtitle;
    @SerializedName("_year")
    @Expose
    private String year;
    @SerializedName("_descript")
    @Expose
    private String description;
    /**
     * Holds the StreamSource list as a JSON array string, the only form that is parcelled and the
     * one getSources reads.
     */
    @SerializedName("_sources")
    @Expose
    private String sourcesJson;
    @SerializedName("_isMovie")
    @Expose
    private Boolean movie;
    @SerializedName("_tmdbId")
    @Expose
    private Integer tmdbId;

    public Stream() {
    }

    /**
     * Reads in the same order writeToParcel writes. The Float, Long, Boolean and Integer fields
     * use readValue, so nulls written by writeValue come back as null.
     */
    protected Stream(Parcel in) {
        this.uniqueId = in.readString();
        this.progress = (Float) in.readValue(Float.class.getClassLoader());
        this.position = (Long) in.readValue(Long.class.getClassLoader());
        this.url = in.readString();
        this.type = in.readString();
        this.image = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.year = in.readString();
        this.description = in.readString();
        this.sourcesJson = in.readString();
        this.movie = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.tmdbId = (Integer) in.readValue(Integer.class.getClassLoader());
    }


    /**
     * Builds a complete entry. sourceList is turned into JSON here, so later changes to that list
     * object do not reach this Stream.
     */
    public Stream(String uniqueId, Float progress, Long position, String url, String type, String image, String title, String subtitle, String year, String description, List<StreamSource> sourceList, Boolean movie, Integer tmdbId) {
        this.uniqueId = uniqueId;
        this.progress = progress;
        this.position = position;
        this.url = url;
        this.type = type;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.year = year;
        this.description = description;
        Gson gson = new Gson();
        this.sourcesJson = gson.toJson(sourceList);
        this.movie = movie;
        this.tmdbId = tmdbId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the boxed Boolean, which is null when neither JSON nor a parcel supplied it;
     * unboxing it in a condition would then throw.
     */
    public Boolean isMovie() {
        return movie;
    }

    public Long getPosition() {
        return position;
    }

    public Float getProgress() {
        return progress;
    }

    /**
     * Parses sourcesJson again on every call, so each call returns a fresh list and editing it
     * does not change the stored JSON. To change the sources, serialize a new list and pass it to
     * setSourcesJson.
     */
    public List<StreamSource> getSources() {
        List<StreamSource> sources = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the generic ArrayList<StreamSource> type that
            // erasure would otherwise drop.
            Type listType = new TypeToken<ArrayList<StreamSource>>() {
            }.getType();
            Gson gson = new Gson();
            // Replaces the empty list created above only when parsing succeeds; a JSON array of
            // two objects gives a two-element ArrayList.
            sources = gson.fromJson(sourcesJson, listType);

        } catch (Exception e) {
            // Unparsable JSON yields an empty list.
        }

        return sources;

    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getYear() {
        return year;
    }

    /**
     * Logs each field as a key/value pair through a Logger built for tag. Year and tmdbId are
     * not logged. Sources are re-serialized from the parsed list, so unparsable stored JSON is
     * logged as an empty array.
     */
    public void logFields(String tag) {
        Logger logger = new Logger(tag);
        logger.logPair(tag, "source_id_unique", getUniqueId());
        logger.logPair(tag, "source_progress", getProgress());
        logger.logPair(tag, "source_positionPlayer", getPosition());
        logger.logPair(tag, "source_url", getUrl());
        logger.logPair(tag, "source_type", getType());
        logger.logPair(tag, "source_image", getImage());
        logger.logPair(tag, "source_title", getTitle());
        logger.logPair(tag, "source_subtitle", getSubtitle());
        logger.logPair(tag, "source_descript", getDescription());
        logger.logPair(tag, "source_sources", new Gson().toJson(getSources()));
        logger.logPair(tag, "contains_Type-isMovie", isMovie());

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setSourcesJson(String sourcesJson) {
        this.sourcesJson = sourcesJson;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the Parcel constructor reads, so a field added
        // in one place must go at the same position in the other.
        dest.writeString(this.uniqueId);
        dest.writeValue(this.progress);
        dest.writeValue(this.position);
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.year);
        dest.writeString(this.description);
        dest.writeString(this.sourcesJson);
        dest.writeValue(this.movie);
        dest.writeValue(this.tmdbId);
    }

}
