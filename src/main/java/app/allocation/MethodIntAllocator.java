package app.allocation;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Allocates instances by invoking a static method that takes the Class instance of the instance to allocate and an int value.
 */
public final class MethodIntAllocator extends UnsafeAllocator {

    public final Method method;
    public final int constant;

    public MethodIntAllocator(final int constant, final Method method) {
        this.method = method;
        this.constant = constant;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T newInstance(final Class<T> c) throws IllegalAccessException, InvocationTargetException {
        Instantiable.check(c);
        // The receiver is null, so the method must be static and take (Class, int); the int
        // constant is boxed for the reflective call.
        return (T) this.method.invoke(null, c, this.constant);
    }
}
