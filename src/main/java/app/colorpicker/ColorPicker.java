package app.colorpicker;

/**
 * A view that lets the user pick a color and tells its listeners about each pick.
 */
public interface ColorPicker {

    void addListener(ColorListener listener);

    void removeListener(ColorListener listener);

    int getColor();
}
