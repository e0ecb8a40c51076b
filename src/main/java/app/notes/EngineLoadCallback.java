/*
 * Serves as one callback object behind three interfaces, and what its e() and a() do depends on
 * kind and on the type held in payload. In a(), payload must be a kt load state. a() appends the
 * time elapsed since the state's start time to its latency list and logs element 0 of that list.
 * It then posts a jt task with the same engine, data, requester, list and start time onto p1_2.i,
 * after a delay read from r_2.d.c.
 */
package app.notes;

import f4.r_2;

import h4.c1_2;
import h4.p1_2;

import java.util.ArrayList;

import l5.b00;
import l5.ic1;
import l5.jt;
import l5.kt;
import l5.p90;
import l5.rm2;
import l5.sm2;
import l5.vk;
import l5.vt;
import l5.wt;
import l5.xm0;
import l5.zl0;
import l5.zs;

// Callback whose behaviour in e() depends on kind; a() reports the javascript engine load latency.
public final class EngineLoadCallback implements p90, xm0, ic1 {
     /**
      * Holds a b00 for kind 3 and an rm2 from the rm2 constructor, and must be a kt whenever a()
      * runs.
      */
     public Object payload;
     public final int kind;

     @Override
     public final void e(Object argument) {
        // Only kind 3 acts: it hands payload, cast to b00, to the argument's l(). Any other kind
        // casts argument to sm2 and then does nothing.
        switch (kind) {
            case 3:
                b00 value = (b00) payload;
                ((zl0) argument).l(value);
                break;
            default:
                sm2 ignored = (sm2) argument;
                break;
        }
     }

    public EngineLoadCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
    /**
     * This constructor leaves payload null.
     */
    public EngineLoadCallback(){
        kind = 1;
    }

    public EngineLoadCallback(rm2 value) {
        kind = 4;
        payload = value;

    }

    @Override
    public final void a() {

        kt loadState = (kt) payload;

        wt javascriptEngine = loadState.a;
        ArrayList<Long> listLoadLatency = loadState.b;
        long latencyStart = loadState.c;
        vt javascriptEngineData = loadState.d;
        zs engineRequester = loadState.e;

        long loadedTime = System.currentTimeMillis();
        // Example: a start time of 1000 and a current time of 1250 append 250. The log reads
        // element 0, so it shows this value only if the list was empty before the add.
        listLoadLatency.add(loadedTime - latencyStart);

        c1_2.k("LoadNewJavascriptEngine(onEngLoaded) latency is " + listLoadLatency.get(0) + " ms.");

        // The delay is the result of r_2.d.c.a(vk.b), cast to Integer and unboxed to milliseconds.
        p1_2.i.postDelayed(new jt(latencyStart, engineRequester, javascriptEngineData, javascriptEngine, listLoadLatency), (Integer) r_2.d.c.a(vk.b));

    }
}
