package app.random;

import java.util.Random;

/**
 * A random source backed by a java.util.Random that b() supplies.
 */
public abstract class PlatformRandomSource extends RandomSource {
    public abstract Random b();

    @Override
    public int a() {
        return b().nextInt();
    }
}
