/*
 * Holds the fields of one stream source and copies them to and from a Parcel so an instance can
 * travel between screens in an Intent or Bundle. The Parcel constructor reads the fields in
 * exactly the order that writeToParcel writes them, and CREATOR is what Android uses to rebuild
 * instances on the receiving side.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playable or page source of a poster, as the plug-in service sends it (JSON) and the
 * screens pass it on (Parcel).
 */
public class StreamSource implements Parcelable {

    /**
     * Android finds this static field by name to rebuild a StreamSource, or an array of them, from
     * a Parcel.
     */
    public static final Parcelable.Creator<StreamSource> CREATOR = new Parcelable.Creator<StreamSource>() {
        @Override
        public StreamSource createFromParcel(Parcel source) {
            return new StreamSource(source);
        }

        @Override
        public StreamSource[] newArray(int size) {
            return new StreamSource[size];
        }
    };
    private String url;
    private String type;
    private String title;
    private String quality;
    private String size;
    private Boolean fast;

    public StreamSource() {
    }

    /**
     * Reads url, type, title, quality, size, then fast. A field added or moved here must be
     * matched in writeToParcel, or every later field would read the wrong slot.
     */
    protected StreamSource(Parcel in) {
        this.url = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.quality = in.readString();
        this.size = in.readString();
        // fast is a Boolean object, so readValue is used, and a null written by writeValue comes
        // back as null instead of false.
        this.fast = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.quality);
        dest.writeString(this.size);
        dest.writeValue(this.fast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getQuality() {
        return quality;
    }

    public String getSize() {
        return size;
    }

    public Boolean getFast() {
        return fast;
    }
}
