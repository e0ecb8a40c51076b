/*
 * On each click, reads both the typed answer and the stored answer straight from
 * ForgotPasswordActivity's fields, so both must be set before the button can be pressed.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torvenex.easynotepadapp.ForgotPasswordActivity;
import com.torvenex.easynotepadapp.NewPasswordActivity;
import com.torvenex.easynotepadapp.R;

/**
 * Checks the typed security answer; the right one opens the screen that sets a new password.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    @NonNull
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(@NonNull ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // String.equals is exact, so a different letter case or a trailing space fails the check.
        if (activity.answerField.getText().toString().equals(activity.savedAnswer)) {
            activity.startActivity(new Intent(activity, NewPasswordActivity.class));
            // Finishing removes the question from the back stack, so Back on the new-password
            // screen does not return to it.
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.wrong_answer, Toast.LENGTH_SHORT).show();
        }
    }
}
