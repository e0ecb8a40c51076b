package app.editor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dao.IdCallback;

public final class NoteSaveCallback implements IdCallback {

    private final NewWordFragment fragment;

    public NoteSaveCallback(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdReady(long id) {
        Log.i("TAG_SAVE", "save: " + id);
        Long boxedId = id;
        // Once the insert reports the new id, it is kept in the settings view model store with
        // "current_id", on the main thread, where its LiveData may be set.
        new Handler(Looper.getMainLooper()).post(() -> fragment.editorState.savedState.set("current_id", boxedId));
    }
}
