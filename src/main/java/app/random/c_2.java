package app.random;

import java.io.Serializable;

public abstract class c_2 {
    public abstract int a();

    public static final class a_2 extends c_2 implements Serializable {
        @Override
        public final int a() {
            // Holds no state and forwards every call to the shared r.
            return c_2.r.a();
        }
    }

    public static final a_2 q = new a_2();
    public static final c_2 r = new b_2();
}
