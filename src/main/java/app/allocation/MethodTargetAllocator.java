package app.allocation;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates instances by invoking a method on a target object, passing the Class instance of the instance to allocate.
 */
public final class MethodTargetAllocator extends UnsafeAllocator {

    /**
     * Reflective method handle plus the receiver it is invoked on; both are fixed at construction.
     */
    public final Method method;
    public final Object target;

    public MethodTargetAllocator(final Method method, final Object target) {
        this.method = method;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T newInstance(final Class<T> c) throws IllegalAccessException, InvocationTargetException {
        Instantiable.check(c);
        // Passes c as the only argument, so the method must take one Class parameter; the
        // unchecked cast defers any type mismatch to the caller.
        return (T) this.method.invoke(this.target, c);
    }
}
