package app.random;

import java.io.Serializable;

public abstract class RandomSource {
    public abstract int nextInt();

    public static final class Default extends RandomSource implements Serializable {
        @Override
        public final int nextInt() {
            // Holds no state and forwards every call to the shared defaultRandom.
            return RandomSource.defaultRandom.nextInt();
        }
    }

    public static final Default DEFAULT = new Default();
    public static final RandomSource defaultRandom = new ThreadLocalRandomSource();
}
