/*
 * Checks that ThreadLocalRandomSource gives each thread one lasting Random, and that
 * RandomSource.DEFAULT draws from the calling thread's Random held by RandomSource.defaultRandom.
 */
package app.random;

import static org.junit.Assert.*;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void eachThreadKeepsItsOwnRandom() throws InterruptedException {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.getImpl();
        // Repeated calls on one thread return the same instance.
        assertSame(mine, source.getImpl());

        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.getImpl()));
        thread.start();
        // join makes the other thread's write to the AtomicReference visible before it is read.
        thread.join();
        assertNotNull(other.get());
        assertNotSame(mine, other.get());
    }

    @Test
    public void defaultForwardsToTheSharedSource() {
        assertTrue(RandomSource.defaultRandom instanceof ThreadLocalRandomSource);
        ((ThreadLocalRandomSource) RandomSource.defaultRandom).getImpl().setSeed(42);
        // Seeding this thread's Random with 42 makes DEFAULT's next int equal a fresh
        // Random(42)'s, which shows the forwarding; the seed stays set for later code on this
        // thread.
        assertEquals(new Random(42).nextInt(), RandomSource.DEFAULT.nextInt());
    }
}
