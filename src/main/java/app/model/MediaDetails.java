/*
 * Gson container for one screen's media data: slide banners, actors, networks, posters, genre
 * lists and a single genre, each bound to its JSON key. List fields start as null, so a key
 * missing from the response leaves its getter returning null rather than an empty list.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaDetails {

    @Expose
    @SerializedName("slides")
    private List<Banner> slides = null;
    @SerializedName("actors")
    @Expose
    private List<Person> actors = null;
    @SerializedName("networks")
    @Expose
    private List<Network> networks = null;
    @SerializedName("posters")
    @Expose
    private List<Show> posters = null;
    @SerializedName("genres")
    @Expose
    private List<Genre> genres = null;
    @Expose
    @SerializedName("genre")
    private Genre genre;
    /**
     * Has no Gson annotations and starts at 1. setPage returns this, so a page change can be
     * chained onto the same expression.
     */
    private int page = 1;

    public MediaDetails() {
    }

    public List<Person> getActors() {
        return actors;
    }

    public Genre getGenre() {
        return genre;
    }

    public List<Network> getNetworks() {
        return networks;
    }

    public List<Banner> getSlides() {
        return slides;
    }

    public int getPage() {
        return page;
    }

    public void setActors(List<Person> actors) {
        this.actors = actors;
    }

    public void setGenre(Genre genre) {
        this.genre = genre;
    }

    public void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    public MediaDetails setPage(int page) {
        this.page = page;
        return this;
    }

}
