package app.settings.backup;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.backup.login.CreateDriveServiceLambda;
import app.backup.login.FailureListener;
import app.backup.login.FunctionSuccessListener;
import app.backup.login.LoginHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Handles the Drive consent screen's result: the account, now with Drive app-data access, gets its
 * Drive service (CreateDriveServiceLambda); a failure goes to FailureListener. A screen refused
 * (any result but RESULT_OK) shows LoginFailedToast; an OK result without data is ignored.
 */
public final class DriveConsentResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BackupActivity activity;

    public DriveConsentResultCallback(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            LoginHelper loginHelper = activity.loginHelper;
            Task task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FunctionSuccessListener(new CreateDriveServiceLambda(loginHelper)));
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureListener(loginHelper));
        } else if (result.getResultCode() != Activity.RESULT_OK) {
            new LoginFailedToast(activity).invoke();
        }
    }
}
