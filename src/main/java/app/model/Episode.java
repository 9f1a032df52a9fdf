package app.model;

/**
 * An episode of a season (Gson model; no member is read yet).
 */
public class Episode {
}
