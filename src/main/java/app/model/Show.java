/*
 * Carries one catalogue entry between screens as a Parcelable. writeToParcel and the Parcel
 * constructor move the same fifteen fields in the same order, and CREATOR rebuilds an instance
 * from them. The boxed id, idTmdb and rating go through writeValue and readValue so a null
 * survives the trip. sources travel as a typed list through StreamSource.CREATOR. priority
 * defaults to 0, which ActorMoviesAdapter shows as a plain poster.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A poster of the catalogue (movie, series or episode), also used as a list row whose priority
 * tells the screens what kind of row it is. Parcelable, and stored with Gson.
 */
public class Show implements Parcelable {

    /**
     * Parcelable requires this static field; the framework uses it to rebuild a Show, for example
     * from an Intent extra.
     */
    public static final Parcelable.Creator<Show> CREATOR = new Parcelable.Creator<Show>() {
        @Override
        public Show createFromParcel(Parcel source) {
            return new Show(source);
        }

        @Override
        public Show[] newArray(int size) {
            return new Show[size];
        }
    };
    private Integer id;
    private Integer idTmdb;
    private String idUnique;
    private String title;
    private String image;
    private String backdrop;
    private String date;
    private String year;
    private Float rating;
    private String keywords;
    private String type;
    private String description;
    private String label;
    private int priority;
    private List<StreamSource> sources;

    public Show() {
    }

    /**
     * Reads must follow writeToParcel field for field; a field added on one side only would shift
     * every later read.
     */
    protected Show(Parcel in) {
        // readValue gives back the boxed Integer, or null when null was written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idTmdb = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idUnique = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.backdrop = in.readString();
        this.date = in.readString();
        this.year = in.readString();
        this.rating = (Float) in.readValue(Float.class.getClassLoader());
        this.keywords = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        this.label = in.readString();
        // A primitive written with writeInt, so an unset priority arrives as 0 rather than null.
        this.priority = in.readInt();
        // Gives null when the written list was null, since writeTypedList records that case.
        this.sources = in.createTypedArrayList(StreamSource.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.idTmdb);
        dest.writeString(this.idUnique);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.backdrop);
        dest.writeString(this.date);
        dest.writeString(this.year);
        dest.writeValue(this.rating);
        dest.writeString(this.keywords);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeString(this.label);
        dest.writeInt(this.priority);
        dest.writeTypedList(this.sources);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdTmdb() {
        return idTmdb;
    }

    public void setIdTmdb(Integer idTmdb) {
        this.idTmdb = idTmdb;
    }

    public String getIdUnique() {
        return idUnique;
    }

    public void setIdUnique(String idUnique) {
        this.idUnique = idUnique;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * backdrop has no setter, so only Gson or the Parcel constructor fills it.
     */
    public String getBackdrop() {
        return backdrop;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns this so a row can be built and added in one expression.
     */
    public Show setPriority(int priority) {
        // Example: new Show().setPriority(4) yields an AdMob ad row in ActorMoviesAdapter, and
        // setPriority(2) a header.
        this.priority = priority;
        return this;
    }

    public List<StreamSource> getSources() {
        return sources;
    }

    public void setSources(List<StreamSource> sources) {
        this.sources = sources;
    }
}
