/*
 * Models a person, such as an actor, with id, name, type, role, image, birth details, popularity
 * and biography, filled by Gson from matching JSON keys and sent between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the same nine fields in the same
 * order. The boxed id and popularity go through writeValue and readValue so that a null survives
 * the round trip, while the strings use writeString.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Person implements Parcelable {

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {

        @Override
        public Person createFromParcel(Parcel source) {
            return new Person(source);
        }

        @Override
        public Person[] newArray(int count) {
            return new Person[count];
        }

    };
    @SerializedName("id")
    @Expose
    private Integer personId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("place_of_birth")
    @Expose
    private String placeOfBirth;
    @SerializedName("popularity")
    @Expose
    private Float popularity;
    @Expose
    @SerializedName("bio")
    private String bio;

    public Person() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. The Parcel holds no field
     * names, so swapping two string reads would silently put, for example, the role into type.
     */
    protected Person(Parcel in) {
        this.personId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.type = in.readString();
        this.role = in.readString();
        this.image = in.readString();
        this.birthday = in.readString();
        this.placeOfBirth = in.readString();
        this.popularity = (Float) in.readValue(Float.class.getClassLoader());
        this.bio = in.readString();
    }

    public String getBio() {
        return bio;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getPersonId() {
        return personId;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getRole() {
        return role;
    }

    public String getType() {
        return type;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPersonId(Integer tmdbId) {
        this.personId = tmdbId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPopularity(Float popularity) {
        this.popularity = popularity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position, or
        // every later field shifts.
        dest.writeValue(this.personId);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.role);
        dest.writeString(this.image);
        dest.writeString(this.birthday);
        dest.writeString(this.placeOfBirth);
        dest.writeValue(this.popularity);
        dest.writeString(this.bio);
    }

}
