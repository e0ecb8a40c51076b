/*
 * A single-method callback that receives the chosen colour as an int index.
 */
package app.callbacks;

/**
 * Told which colour the colour dialog picked: 0 for none, 1 to 6 for the note colours.
 */
public interface ColorSelectionCallback {

    void selectColor(int index);
}
