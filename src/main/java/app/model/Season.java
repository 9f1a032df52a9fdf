package app.model;

/**
 * A season of a series (Gson model; no member is read yet).
 */
public class Season {
}
