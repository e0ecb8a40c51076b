/*
 * On a dialog button click, starts NewPasswordActivity from the Activity held by its
 * AppVersionChecker owner, without dismissing the clicked dialog itself.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.torvenex.easynotepadapp.NewPasswordActivity;

public final class OpenNewPasswordListener implements DialogInterface.OnClickListener {
    @NonNull
    public final AppVersionChecker owner;

    public OpenNewPasswordListener(@NonNull final AppVersionChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.owner.activity, NewPasswordActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if NewPasswordActivity is already in the task, the
        // activities above it are finished instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.activity.startActivity(intent);
    }
}
