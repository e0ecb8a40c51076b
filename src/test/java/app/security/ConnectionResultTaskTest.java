/*
 * Makes the telemetry service action unbindable in Robolectric so that TelemetryClient's binding
 * fails. It then checks that the failure reaches the Task from sendTelemetry as an ApiException
 * carrying ConnectionResult.SERVICE_MISSING.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.telemetry.TelemetryClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionResultTaskTest {

    @Test
    public void aFailedBindingReachesTheClientsCalls() {
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService for this action now fails, as if no service offered it.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.common.telemetry.service.START");

        Task task = new TelemetryClient(app).sendTelemetry(new TelemetryData(1, Collections.emptyList()));
        // Idling the main looper lets the connection attempt and the task's failure run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(task.isSuccessful());
        assertEquals(ConnectionResult.SERVICE_MISSING, ((ApiException) task.getException()).getStatusCode());
    }
}
