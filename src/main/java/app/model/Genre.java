/*
 * Holds a genre's id, title and posters. HomeAdapter shows getPosters as a strip and turns id -1
 * into the rating order and any other id up to 0 into popular.
 */
package app.model;

import java.util.List;

/**
 * A catalogue genre; a home row also carries its posters.
 */
public class Genre {

    private int id;
    private String title;
    private List<Show> posters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Show> getPosters() {
        return posters;
    }

    public void setPosters(List<Show> posters) {
        this.posters = posters;
    }
}
