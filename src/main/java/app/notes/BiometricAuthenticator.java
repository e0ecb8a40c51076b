package app.notes;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.d_2;
import androidx.biometric.f0_2;
import androidx.biometric.g0_2;
import androidx.biometric.s_2;
import androidx.biometric.w_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.torvenex.easynotepadapp.R;

import app.auth.PasswordCheckCallback;

import java.util.concurrent.Executor;

// Shows the biometric prompt over the hosting activity and reports back to a PasswordCheckCallback.
public final class BiometricAuthenticator {

    public Context context;
    public PasswordCheckCallback listener;
    public Executor executor;
    public BiometricPrompt.PromptInfo promptInfo;

    /**
     * Validates the prompt settings, stores promptInfo and executor, then shows or reuses the
     * activity's BiometricFragment. Bad settings or a null context throw IllegalArgumentException;
     * a missing or saved-state fragment manager only logs, and the listener is never called.
     */
    public final void authenticate() {
        String title = context.getString( R.string.biometric_title );
        String subTitle = context.getString( R.string.biometric_sub_title );
        String forgotPIN = context.getString( R.string.cancel );

        // An empty title string resource stops authentication before anything is shown.
        if ( TextUtils.isEmpty( title ) ) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }

        // 255 is the BIOMETRIC_WEAK authenticator combination.
        if ( !d_2.b( 255 ) ) {

            throw new IllegalArgumentException("Authenticator combination is unsupported on API " +
                    Build.VERSION.SDK_INT +
                    ": " +
                    "BIOMETRIC_WEAK");
        }

        boolean isDeviceCredentialAllowed = d_2.a( 255 );

        // The negative text from R.string.cancel must be non-empty exactly when
        // isDeviceCredentialAllowed is false; every other mix throws.
        if ( TextUtils.isEmpty( forgotPIN ) && !isDeviceCredentialAllowed ) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");

        }

        else if ( !TextUtils.isEmpty( forgotPIN ) && isDeviceCredentialAllowed ) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");

        }

        promptInfo = new BiometricPrompt.PromptInfo( title, subTitle, forgotPIN, 255 );
        Context context1 = context;

        // From API 28 the executor comes from the context; below it, a Handler on the main looper
        // backs the executor.
        if ( Build.VERSION.SDK_INT >= 28 ) {
            executor = d0.a_2.f_2.a( context1 );
        }

        else {
            final Handler handler = new Handler( context1.getMainLooper() );
            executor = new l0.f_2( handler );
        }

        // The context must be a FragmentActivity, or this cast throws ClassCastException. A null
        // context casts to null and fails the check below.
        FragmentActivity activity = ( FragmentActivity ) context;

        // Only c() reaches the listener; a() and b() are ignored.
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void a() {}

            @Override
            public final void b() {}

            @Override
            public final void c() {
                listener.onBiometricResult();
            }
        };

        if ( activity == null ) {
            throw new IllegalArgumentException("FragmentActivity must not be null.");
        }

        else if ( executor == null ) {
            throw new IllegalArgumentException("Executor must not be null.");
        }

        else {
            // The activity-scoped view model gets the executor and callback before the fragment is
            // looked up.
            FragmentManager fragmentManager = activity.D();
            BiometricViewModel viewModel = new ViewModelProvider( activity ).a( BiometricViewModel.class );
            viewModel.d = executor;
            viewModel.e = callback;
            BiometricPrompt.PromptInfo promptInfo2 = promptInfo;

            if ( promptInfo2 == null ) {
                throw new IllegalArgumentException("PromptInfo cannot be null.");
            }

            else {

                // Both early exits leave promptInfo and executor set but show no prompt and report
                // nothing to the listener.
                if ( fragmentManager == null ) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                }

                else {

                    if ( fragmentManager.O() ) {
                        Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                    }

                    else {
                        final String TAG = "androidx.biometric.BiometricFragment";
                        // Looking the fragment up by tag reuses an attached one, so repeated calls
                        // do not add a second fragment.
                        BiometricFragment fragment = (BiometricFragment) fragmentManager.D( TAG );

                        if ( fragment == null ) {
                            fragment = new BiometricFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean( "host_activity", true );
                            fragment.t0( bundle );
                            androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2( fragmentManager );
                            backStackRecord.d( 0, fragment, TAG, 1 );
                            backStackRecord.h( true );
                            fragmentManager.y( true );
                            fragmentManager.E();
                        }

                        // From here the fragment's own view model is used, not the one fetched
                        // from the provider above.
                        viewModel = fragment.m0;
                        viewModel.f = promptInfo2;
                        int authenticators;
                        BiometricPrompt.PromptInfo promptInfo3 = viewModel.f;
                        // Zero means no authenticators were set and falls back to 255.
                        authenticators = promptInfo3.d != 0 ? promptInfo3.d : 255;

                        if ( Build.VERSION.SDK_INT < 30 && authenticators == 15 ) {
                            fragment.m0.g = w_2.a();
                        }

                        else {
                            fragment.m0.g = null;
                        }

                        if ( fragment.A0() ) {
                            fragment.m0.k = fragment.L( R.string.confirm_device_credential_password );
                        }

                        else {
                            fragment.m0.k = null;
                        }

                        Context context2 = fragment.H();
                        boolean doesUserRequestNotMatchSensorsForDevice = false;

                        // Only on API 29: when none of fingerprint, face or iris is found, the
                        // request is treated as not matching the device. The fragment arguments
                        // take precedence over the package manager checks.
                        if ( Build.VERSION.SDK_INT == 29 && !fragment.v.getBoolean( "has_fingerprint", context2 != null && context2.getPackageManager() != null && f0_2.a( context2.getPackageManager() ) ) && !fragment.v.getBoolean( "has_face", Build.VERSION.SDK_INT >= 29 && context2 != null && context2.getPackageManager() != null && g0_2.a( context2.getPackageManager() ) ) && !fragment.v.getBoolean( "has_iris", Build.VERSION.SDK_INT >= 29 && context2 != null && context2.getPackageManager() != null && g0_2.b( context2.getPackageManager() ) ) ) {
                            doesUserRequestNotMatchSensorsForDevice = true;
                        }

                        else if ( fragment.A0() && new s_2( new s_2.c_2( context2 ) ).a() != 0 ) {
                            doesUserRequestNotMatchSensorsForDevice = true;
                        }

                        // On a mismatch the prompt is not shown; otherwise it starts at once or,
                        // when m0.p is set, after 600 ms.
                        if ( doesUserRequestNotMatchSensorsForDevice ) {
                            fragment.m0.n = true;
                            fragment.C0();
                        }

                        else if ( fragment.m0.p ) {
                            fragment.n0.postDelayed( new BiometricFragment.f_2( fragment ), 600L );
                        }

                        else {
                            fragment.H0();
                        }
                    }
                }
            }
        }
    }

    /**
     * authenticate() needs this context to be a FragmentActivity.
     */
    public BiometricAuthenticator(final Context context, final PasswordCheckCallback listener) {
        this.context = context;
        this.listener = listener;
    }
}
