package app.random;

import static org.junit.Assert.*;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void eachThreadKeepsItsOwnRandom() throws InterruptedException {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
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
        assertTrue(RandomSource.r instanceof ThreadLocalRandomSource);
        ((ThreadLocalRandomSource) RandomSource.r).b().setSeed(42);
        assertEquals(new Random(42).nextInt(), RandomSource.q.a());
    }
}
