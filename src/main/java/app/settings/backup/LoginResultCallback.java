/*
 * Receives the sign-in result for BackupActivity. Only RESULT_OK with non-null data is handled:
 * the signed-in account task is read from the intent, and success and failure listeners are
 * attached on the main thread. Any other result is dropped without notice.
 */
package app.settings.backup;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.backup.login.CheckDriveScopeLambda;
import app.backup.login.FailureListener;
import app.backup.login.FunctionSuccessListener;
import app.backup.login.LoginHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class LoginResultCallback implements ActivityResultCallback<ActivityResult> {
	public final BackupActivity activity;

	public LoginResultCallback(final BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(final ActivityResult activityResult) {

		if (activityResult.getResultCode() == Activity.RESULT_OK) {
			final Intent intent = activityResult.getData();

			if (intent != null) {
				final LoginHelper loginHelper =
						this.activity.loginHelper;

				// The Task resolves asynchronously, and TaskExecutors.MAIN_THREAD makes both
				// listeners run on the main thread.
				final Task task = GoogleSignIn.getSignedInAccountFromIntent(intent);

				// On success the account goes to CheckDriveScopeLambda with the activity's
				// loginHelper, and FailureListener gets that same helper.
				final FunctionSuccessListener getAccountSuccess =
						new FunctionSuccessListener(new CheckDriveScopeLambda(loginHelper));

				task.addOnSuccessListener(
						TaskExecutors.MAIN_THREAD,
						getAccountSuccess);

				final FailureListener getAccountFailure =
						new FailureListener(loginHelper);

				task.addOnFailureListener(TaskExecutors.MAIN_THREAD, getAccountFailure);
			}
		}
	}
}
