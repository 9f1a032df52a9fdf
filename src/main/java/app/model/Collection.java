/*
 * Models a collection with a numeric id and a title, filled by Gson from the "id" and "title" JSON
 * keys and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must agree on field order: a marker byte for the nullable id, the id itself only
 * when present, then the title.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Collection implements Parcelable {

    public static final Parcelable.Creator<Collection> CREATOR = new Parcelable.Creator<Collection>() {

        @Override
        public Collection createFromParcel(Parcel source) {
            return new Collection(source);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }

    };
    @SerializedName("id")
    @Expose
    private Integer collectionId;
    @SerializedName("title")
    @Expose
    private String title;

    public Collection() {
    }

    protected Collection(Parcel in) {
        this.collectionId = in.readByte() == 0x00 ? null : in.readInt();
        this.title = in.readString();
    }

    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the byte 0x00, while id 7 writes 0x01 and then 7, so the reader
        // can tell whether an int follows.
        if (collectionId == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(collectionId);
        }
        dest.writeString(this.title);
    }

}
