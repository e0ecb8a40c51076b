/*
 * A no-argument callback invoked after the user confirms; what happens to the note is up to the
 * implementer.
 */
package app.callbacks;

/**
 * Told when the user has confirmed deleting the note that the screen shows.
 */
public interface DeleteListener {

    void onDeleted();
}
