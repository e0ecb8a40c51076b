package app.allocation;

import androidx.fragment.app.x_2;

/**
 * A fallback allocator to use when {@code Unsafe} is enabled but could not be used.
 */
public final class UnsafeFailureAllocator extends x_2 {

    @Override
    public final <T> T I(Class<T> c) {
        // Always throws, so every allocation through this allocator fails with the requested class
        // named in the message.
        throw new UnsupportedOperationException("Cannot allocate " + c + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used." +
                        " Make sure your runtime is configured correctly.");
    }
}
