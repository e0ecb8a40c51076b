package app.backup.login;

import ab.l_2;

import android.accounts.Account;

import bb.h_2;
import bb.i_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;

import drive.DriveServiceHelper;

import java.util.Collections;

import ra.f_2;

public final class CreateDriveServiceLambda extends i_2 implements l_2 {
    public final LoginHelper helper;

    public CreateDriveServiceLambda(LoginHelper loginHelper) {
        super(1);
        this.helper = loginHelper;
    }

    /**
     * Builds a Drive client limited to drive.appdata for this account and stores it on the helper,
     * then reports onAccountReady before onDriveReady.
     */
    @Override
    public final Object c(Object obj) {
        GoogleSignInAccount googleAccount = (GoogleSignInAccount) obj;
        h_2.e(googleAccount, "googleAccount");
        n7.a_2 credential = n7.a_2.b(this.helper.context, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        Account account = googleAccount.getAccount();
        // When the account has no Account object, the credential's s is left null.
        credential.s = account == null ? null : account.name;
        t7.e_2 httpTransport = new t7.e_2();
        w7.a_2 jsonFactory = new w7.a_2();
        Drive driveService = new Drive.Builder(httpTransport, jsonFactory, credential).setApplicationName("Drive API Migration").build();
        LoginHelper loginHelper = this.helper;
        h_2.d(driveService, "googleDriveService");
        // Stored before any callback runs, so onDriveReady receives this same instance read back
        // from the helper.
        loginHelper.driveService = new DriveServiceHelper(driveService);
        LoginHelper.LoginCallback loginCallback = this.helper.callback;
        if (loginCallback != null) {
            loginCallback.onAccountReady(googleAccount);
            LoginHelper loginHelper2 = this.helper;
            // The callback is read again after onAccountReady. If it became null by then, the
            // method throws after the account was already reported.
            LoginHelper.LoginCallback loginCallback2 = loginHelper2.callback;
            if (loginCallback2 != null) {
                DriveServiceHelper driveServiceHelper = loginHelper2.driveService;
                h_2.b(driveServiceHelper);
                loginCallback2.onDriveReady(driveServiceHelper);
                return f_2.a;
            }
            h_2.g("callback");
            throw null;
        }
        h_2.g("callback");
        throw null;
    }
}
