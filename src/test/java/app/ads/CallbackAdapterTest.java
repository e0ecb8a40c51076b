/*
 * Calls both CallbackAdapter callbacks, a() and then b with a new sx, against one q_2, and expects
 * adapter.i.a to read 1 afterwards.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import l5.sx;

import org.junit.Test;

import t3.q_2;

public class CallbackAdapterTest {

    @Test
    public void routesBothCallbacksToTheAdapter() {
        q_2 adapter = new q_2();
        CallbackAdapter callbacks = new CallbackAdapter(adapter);

        callbacks.a();
        callbacks.b(new sx());

        assertEquals(1, adapter.i.a);
    }
}
