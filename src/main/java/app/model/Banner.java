package app.model;

/**
 * A home slide (Gson model; no member is read yet).
 */
public class Banner {
}
