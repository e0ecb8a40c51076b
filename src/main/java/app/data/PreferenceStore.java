package app.data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * The editors' saved state: the id of the note they inserted ("current_id") survives a restart
 * of the screen, and currentId follows it so the editor can load that note again.
 */
public final class PreferenceStore extends ViewModel {
    public final SavedStateHandle savedState;
    public final MutableLiveData<Long> currentId;

    public PreferenceStore(SavedStateHandle savedState) {
        this.savedState = savedState;
        this.currentId = savedState.getLiveData("current_id");
    }
}
