package app.random;

import java.io.Serializable;

public abstract class RandomSource {
    public abstract int a();

    public static final class a_2 extends RandomSource implements Serializable {
        @Override
        public final int a() {
            // Holds no state and forwards every call to the shared r.
            return RandomSource.r.a();
        }
    }

    public static final a_2 q = new a_2();
    public static final RandomSource r = new ThreadLocalRandomSource();
}
