package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.torvenex.easynotepadapp.LoginActivity;

/**
 * Click handler shared by several screens; which one it serves is chosen by the number given.
 * 0: the login screen's confirm button (checks the typed password).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int which;
    @NonNull
    public final Object target;

    public ItemClickListener(int which, @NonNull Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                LoginActivity activity = (LoginActivity) target;
                activity.verifyPassword(activity.passwordField.getText().toString());
                break;
        }
    }
}
