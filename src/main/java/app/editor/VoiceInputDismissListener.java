/*
 * When a dialog is dismissed, stores 1 under shared_prefs_first_voice_task and starts speech
 * recognition in free-form mode, expecting a result back.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;

public final class VoiceInputDismissListener implements DialogInterface.OnDismissListener {
    public final NewWordListFragment editorFragment;

    public VoiceInputDismissListener(NewWordListFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // apply() writes in the background, so the recognizer starts without waiting for the disk
        // write.
        editorFragment.requireActivity().getSharedPreferences("shared_prefs_name", Context.MODE_PRIVATE).edit().putInt("shared_prefs_first_voice_task", 1).apply();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The fragment's result handling must match request code 999 to receive the recognized
        // speech.
        editorFragment.startActivityForResult(intent, 999);
    }
}
