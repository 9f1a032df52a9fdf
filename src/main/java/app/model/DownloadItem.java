/*
 * Describes one downloadable item (ids, title, type, path, image, size, duration, element number
 * and download id) that Gson fills from JSON or callers fill through setters. Instances are passed
 * between components as Parcelables. Each nullable Integer is parceled as a presence byte followed
 * by its value, and the constructor reads fields in the same order writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadItem implements Parcelable {

    /**
     * Has no JSON mapping and is not written to the parcel, so an instance rebuilt from a parcel
     * starts again at 1.
     */
    private int status = 1;
    @Expose @SerializedName("id")
    private Integer id;
    @Expose @SerializedName("title")
    private String title;
    @Expose @SerializedName("type")
    private String type;
    @Expose @SerializedName("path")
    private String path;
    @Expose @SerializedName("image")
    private String image;
    @Expose @SerializedName("size")
    private String size;
    @Expose @SerializedName("duration")
    private String duration;
    @Expose @SerializedName("element")
    private Integer element;
    /**
     * Primitive long, so it is 0 when the JSON has no downloadid key and needs no null marker in
     * the parcel.
     */
    @Expose @SerializedName("downloadid")
    private long downloadId;

    public DownloadItem() {
    }

    /**
     * Each nullable Integer is preceded by a byte: 0 means null with no int following, and any
     * other value means an int follows. For example, id 42 is the byte 1 then 42, and a null
     * element is the single byte 0.
     */
    protected DownloadItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
        type = in.readString();
        path = in.readString();
        image = in.readString();
        size = in.readString();
        duration = in.readString();
        if (in.readByte() == 0) {
            element = null;
        } else {
            element = in.readInt();
        }
        downloadId = in.readLong();
    }

    public static final Creator<DownloadItem> CREATOR = new Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel in) {
            return new DownloadItem(in);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };

    public long getDownloadId() {
        return downloadId;
    }

    public Integer getElement() {
        return element;
    }

    public Integer getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setElement(Integer element) {
        this.element = element;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the flag byte, since writeInt would unbox null and throw. The
        // reader relies on that byte to know whether an int follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(path);
        dest.writeString(image);
        dest.writeString(size);
        dest.writeString(duration);
        if (element == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(element);
        }
        dest.writeLong(downloadId);
    }
}
