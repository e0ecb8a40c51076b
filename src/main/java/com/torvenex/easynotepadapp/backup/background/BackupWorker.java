package com.torvenex.easynotepadapp.backup.background;

import android.accounts.Account;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.biometric.h0_2;
import androidx.biometric.z;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.backup.BackupManager;
import backup.DriveRepository;

import backupjob.BackupJob;

import bb.h_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;

import ib.i0_2;
import ib.k1_2;

import lb.d_2;

import t7.e_2;

import ua.f_2;

public final class BackupWorker extends Worker {
    public final Context applicationContext;
    public final d_2 scope;

    public BackupWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        h_2.e(context, "appContext");
        h_2.e(workerParams, "workerParams");
        applicationContext = context;
        final mb.b_2 ioDispatcher = i0_2.b;
        k1_2 job = new k1_2(null);
        ioDispatcher.getClass();
        scope = l8.a_2.b(f_2.a_2.a(ioDispatcher, job));
    }

    @NonNull
    @Override
    public Result doWork() {
        DriveRepository driveRepository = null;
        // Drive is only reachable with a signed-in account that granted the appdata scope
        GoogleSignInAccount account = d.b_2.j(applicationContext);
        if (account != null && d.b_2.l(account, new Scope("https://www.googleapis.com/auth/drive.appdata", 1))) {
            n7.a_2 credential = n7.a_2.b(applicationContext, h0_2.w("https://www.googleapis.com/auth/drive.appdata"));
            Account signInAccount = account.getAccount();
            credential.s = signInAccount == null ? null : signInAccount.name;
            Drive drive = new Drive.Builder(new e_2(), new w7.a_2(), credential)
                    .setApplicationName("appName")
                    .build();
            driveRepository = new DriveRepository(drive);
        }

        if (driveRepository != null) {
            BackupManager backupManager = new BackupManager(driveRepository, applicationContext);
            try {
                z.p(scope, i0_2.b, new BackupJob(backupManager, null), 2);
            } catch (Exception e) {
                Log.d("TAG", "backup failed with message: " + e.getMessage());
            }
        }

        return new Result.Success();
    }
}
