package l5;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

// Stand-in for the Google Mobile Ads SDK's background executor.
public final class y30 {

    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
