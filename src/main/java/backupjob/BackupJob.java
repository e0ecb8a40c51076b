/*
 * Hands BackupWorker's coroutine body to createBackupOnWorkContinuation. As a Function2 of scope
 * and continuation, an instance can stand where Kotlin expects a suspend block run in a
 * CoroutineScope, and each invoke starts one backup with the manager given at construction.
 */
package backupjob;

import app.backup.BackupManager;
import app.backup.CreateBackupOnWorkContinuationKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The automatic backup that BackupWorker launches: one upload of all notes, outcomes in the log only.
 */
public final class BackupJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BackupManager manager;

    public BackupJob(BackupManager manager, Continuation<? super Unit> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The helper's result is passed through unchanged, so a suspension marker or a finished
        // value reaches the coroutine machinery exactly as returned.
        return CreateBackupOnWorkContinuationKt.createBackupOnWorkContinuation(manager, continuation);
    }
}
