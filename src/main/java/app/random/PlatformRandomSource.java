package app.random;

import java.util.Random;

/**
 * A random source backed by a java.util.Random that getImpl() supplies.
 */
public abstract class PlatformRandomSource extends RandomSource {
    public abstract Random getImpl();

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }
}
