/*
 * Turns a signed-in account into a ready Drive client. It builds an OAuth2 credential for the
 * Drive app-data scope, bound to the account's name, and wraps the resulting Drive service in a
 * DriveServiceHelper stored on the helper. It then notifies the helper's callback twice, first
 * with onAccountReady and then with onDriveReady.
 */
package app.backup.login;

import android.accounts.Account;

import app.backup.DriveServerTransport;
import app.backup.DriveServiceHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateDriveServiceLambda extends Lambda implements Function1 {
    public final LoginHelper helper;

    public CreateDriveServiceLambda(LoginHelper loginHelper) {
        super(1);
        this.helper = loginHelper;
    }

    @Override
    public final Object invoke(Object value) {
        GoogleSignInAccount googleAccount = (GoogleSignInAccount) value;
        Intrinsics.checkNotNullParameter(googleAccount, "googleAccount");
        // The helper's activity serves as the context for the credential, and the scope set holds
        // this one scope only.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this.helper.activity, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        Account account = googleAccount.getAccount();
        // When the account has no Account object, the credential's account name is left null.
        credential.setSelectedAccountName(account == null ? null : account.name);
        DriveServerTransport httpTransport = new DriveServerTransport();
        GsonFactory jsonFactory = new GsonFactory();
        // Requests go through DriveServerTransport, with Gson parsing JSON and the credential
        // authorizing each call.
        Drive driveService = new Drive.Builder(httpTransport, jsonFactory, credential).setApplicationName("Drive API Migration").build();
        LoginHelper loginHelper = this.helper;
        Intrinsics.checkNotNullExpressionValue(driveService, "googleDriveService");
        // Stored before any callback runs, so driveService is already set during onAccountReady;
        // it also stays set if the callback checks below throw.
        loginHelper.driveService = new DriveServiceHelper(driveService);
        LoginHelper.LoginCallback loginCallback = this.helper.callback;
        if (loginCallback != null) {
            loginCallback.onAccountReady(googleAccount);
            LoginHelper loginHelper2 = this.helper;
            // The callback is read again after onAccountReady returns rather than reusing the
            // earlier reference.
            LoginHelper.LoginCallback loginCallback2 = loginHelper2.callback;
            if (loginCallback2 != null) {
                DriveServiceHelper driveServiceHelper = loginHelper2.driveService;
                Intrinsics.checkNotNull(driveServiceHelper);
                loginCallback2.onDriveReady(driveServiceHelper);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }
        // Reached when no callback was ever set, so nothing is notified.
        Intrinsics.throwUninitializedPropertyAccessException("callback");
        throw null;
    }
}
