package app.allocation;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Allocates instances by invoking a static method that takes the Class instance of the instance to allocate and {@code Object.class}.
 */
public final class MethodClassAllocator extends UnsafeAllocator {

    public final Method method;

    public MethodClassAllocator(final Method method) {
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T newInstance(final Class<T> c) throws IllegalAccessException, InvocationTargetException {
        Instantiable.check(c);
        // Static call with Object.class as the second argument, so the method must accept (Class,
        // Class).
        return (T) this.method.invoke(null, c, Object.class);
    }
}
