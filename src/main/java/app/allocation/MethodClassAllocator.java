package app.allocation;

import androidx.fragment.app.x_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Allocates instances by invoking a static method that takes the Class instance of the instance to allocate and {@code Object.class}.
 */
public final class MethodClassAllocator extends x_2 {

    public final Method method;

    public MethodClassAllocator(final Method method) {
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T I(final Class<T> c) throws IllegalAccessException, InvocationTargetException {
        x_2.s(c);
        // Static call with Object.class as the second argument, so the method must accept (Class,
        // Class).
        return (T) this.method.invoke(null, c, Object.class);
    }
}
