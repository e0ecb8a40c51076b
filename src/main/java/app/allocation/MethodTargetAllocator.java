package app.allocation;

import androidx.fragment.app.x_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates instances by invoking a method on a target object, passing the Class instance of the instance to allocate.
 */
public final class MethodTargetAllocator extends x_2 {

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
    public final <T> T I(final Class<T> c) throws IllegalAccessException, InvocationTargetException {
        x_2.s(c);
        // Passes c as the only argument, so the method must take one Class parameter; the
        // unchecked cast defers any type mismatch to the caller.
        return (T) this.method.invoke(this.target, c);
    }
}
