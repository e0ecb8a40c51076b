package app.appopen;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import y3.e_2;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest {

    @Test
    public void runLoadsTheAdWithLoadType1() {
        AppOpenAdTest.Captured callback = new AppOpenAdTest.Captured();

        new LoadTask(RuntimeEnvironment.getApplication(), "unit-2", new e_2(new e_2.a_2()), callback).run();

        assertEquals("unit-2", callback.ad.adUnitId);
        assertEquals(1, callback.ad.type);
    }
}
