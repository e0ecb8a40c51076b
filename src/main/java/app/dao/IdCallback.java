/*
 * Single-method callback through which an implementer receives a long id.
 */
package app.dao;

public interface IdCallback {
    void onIdReady(long id);
}
