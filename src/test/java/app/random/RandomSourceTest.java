package app.random;

import static org.junit.Assert.*;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void eachThreadKeepsItsOwnRandom() throws InterruptedException {
        b_2 source = new b_2();
        Random mine = source.b();
        assertSame(mine, source.b());

        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.b()));
        thread.start();
        thread.join();
        assertNotNull(other.get());
        assertNotSame(mine, other.get());
    }

    @Test
    public void defaultForwardsToTheSharedSource() {
        assertTrue(RandomSource.r instanceof b_2);
        ((b_2) RandomSource.r).b().setSeed(42);
        assertEquals(new Random(42).nextInt(), RandomSource.q.a());
    }
}
