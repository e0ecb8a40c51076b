/*
 * Runs a one-shot backup of app data to the signed-in user's Google Drive app-data area from
 * WorkManager. The constructor builds a coroutine scope on the IO dispatcher, backed by a
 * standalone Job. doWork builds a Drive client from the last signed-in account's credential, wraps
 * it in DriveServiceHelper and BackupManager, and launches BackupJob in that scope. With no
 * account or no appdata grant, nothing is launched. Either way the worker reports success.
 */
package com.torvenex.easynotepadapp.backup.background;

import android.accounts.Account;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.backup.BackupManager;
import app.backup.DriveServiceHelper;

import backupjob.BackupJob;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.backup.DriveServerTransport;

public final class BackupWorker extends Worker {
    /**
     * Kept from the constructor argument and used both for the Google sign-in lookup and by
     * BackupManager.
     */
    public final Context applicationContext;
    /**
     * Combines the IO dispatcher with its own Job, so a coroutine launched here is not bound to
     * the thread running doWork and keeps going after doWork returns.
     */
    public final CoroutineScope scope;

    public BackupWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
        applicationContext = context;
        final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CompletableJob job = JobKt.Job(null);
        ioDispatcher.getClass();
        scope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(job));
    }

    @NonNull
    @Override
    public Result doWork() {
        // Stays null unless the account and scope check below passes, and the later null check
        // uses that to skip the backup.
        DriveServiceHelper driveRepository = null;
        // Drive is only reachable with a signed-in account that granted the appdata scope
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(applicationContext);
        if (account != null && GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(applicationContext, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
            Account signInAccount = account.getAccount();
            // A signed-in account without an Android Account object passes null as the account
            // name to the credential.
            credential.setSelectedAccountName(signInAccount == null ? null : signInAccount.name);
            Drive drive = new Drive.Builder(new DriveServerTransport(), new GsonFactory(), credential)
                    .setApplicationName("appName")
                    .build();
            driveRepository = new DriveServiceHelper(drive);
        }

        if (driveRepository != null) {
            BackupManager backupManager = new BackupManager(driveRepository, applicationContext);
            try {
                // launch returns as soon as the coroutine is started, so this catch only sees
                // errors raised while starting it; exceptions thrown inside BackupJob do not reach
                // it.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new BackupJob(backupManager, null));
            } catch (Exception e) {
                Log.d("TAG", "backup failed with message: " + e.getMessage());
            }
        }

        // Success is returned whether or not a backup was started.
        return new Result.Success();
    }
}
