/*
 * Binds TelemetryClient to a local Binder registered for the telemetry action and checks what
 * sendTelemetry writes into the transaction. After the service interface token come the record's
 * int and then its list of strings. The returned task must succeed once the main looper has run
 * the bind and the call.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.IClientTelemetryService;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {

    /**
     * Service action that TelemetryClient binds to; ConnectionResultTaskTest makes the same action
     * unbindable.
     */
    static final String ACTION = "com.google.android.gms.common.telemetry.service.START";

    @Test
    public void sendTelemetryDeliversTheRecordToTheBoundService() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the caller first wrote IClientTelemetryService's interface token.
                data.enforceInterface(IClientTelemetryService.DESCRIPTOR);
                // Reads in the order written: the int 7, then the string list.
                received.add(String.valueOf(data.readInt()));
                received.addAll(data.createStringArrayList());
                // Returning true reports the transaction as handled.
                return true;
            }
        };
        // Bind requests matching this action and package resolve to the local Binder under the
        // given component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "TelemetryService"), service);

        Task task = new TelemetryClient(app).sendTelemetry(new TelemetryData(7, Arrays.asList("save")));
        // Binding and sending run on the main looper, so the task completes only when it idles.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.isSuccessful());
        assertEquals(Arrays.asList("7", "save"), received);
    }
}
