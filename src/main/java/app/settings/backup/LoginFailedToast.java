/*
 * A Kotlin zero-argument function that shows a long toast with the fail_to_login string on the
 * given BackupActivity each time it is invoked; super(0) sets its arity to match Function0.
 */
package app.settings.backup;

import android.widget.Toast;

import com.torvenex.easynotepadapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginFailedToast extends Lambda<Unit> implements Function0<Unit> {
	public final BackupActivity activity;

	public LoginFailedToast(final BackupActivity activity) {
		super(0);

		this.activity = activity;
	}

	@Override
	public Unit invoke() {
		Toast.makeText(
				activity,
				activity.getString(
						R.string.fail_to_login
				),
				Toast.LENGTH_LONG
		).show();

		return Unit.INSTANCE;
	}
}
