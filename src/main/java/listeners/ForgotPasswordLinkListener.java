/*
 * Starts ForgotPasswordActivity from whatever activity this listener was built with.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.torvenex.easynotepadapp.ForgotPasswordActivity;

/**
 * The login screen's "forgot password" link: opens the security question.
 */
public final class ForgotPasswordLinkListener implements View.OnClickListener {
    @NonNull
    public final Activity activity;

    public ForgotPasswordLinkListener(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The calling activity is not finished, so Back from the security question returns to the
        // login screen.
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
    }
}
