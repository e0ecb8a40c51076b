package app.editor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dao.IdCallback;

public final class SaveIdCallback implements IdCallback {
    public final NewWordListFragment owner;

    @Override
    public final void onIdReady(long id) {
        Log.i("TAG_SAVE", "save: " + id);
        // Passes the new id, with the key current_id, to the view model's saved state, whose
        // LiveData is set on the main thread only (this runs on the write executor).
        new Handler(Looper.getMainLooper()).post(() -> owner.editorState.savedState.set("current_id", id));
    }

    public SaveIdCallback(NewWordListFragment owner) {
        this.owner = owner;
    }
}
