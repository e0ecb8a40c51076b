package cb;

import bb.h_2;

import java.util.Random;

public final class b_2 extends a_2 {
    // Each thread gets its own Random instance
    public final ThreadLocal<Random> s = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public final Random b() {
        // Each thread creates its Random on first use and reuses it afterwards, so no Random is
        // shared between threads.
        Object obj = this.s.get();
        h_2.d(obj, "implStorage.get()");
        return (Random) obj;
    }
}
