package app.model;

/**
 * A TV network or studio of the catalogue; its name is shown as the title.
 */
public class Network {

    private int id;
    private String name;
    private String image;

    public Network(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
