/*
 * Moves input focus to the fragment's content editor and asks the input method to show the soft
 * keyboard for it, so a tap opens typing there.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusClickListener implements View.OnClickListener {

    private final NewWordFragment fragment;

    public FocusClickListener(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View contentEditText = fragment.contentEditText;
        // Focus is requested first so that the keyboard request has a focused view to attach to.
        contentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
