package app.allocation;

import com.google.gson.internal.UnsafeAllocator;

/**
 * A fallback allocator to use when {@code Unsafe} is enabled but could not be used.
 */
public final class UnsafeFailureAllocator extends UnsafeAllocator {

    @Override
    public final <T> T newInstance(Class<T> c) {
        // Always throws, so every allocation through this allocator fails with the requested class
        // named in the message.
        throw new UnsupportedOperationException("Cannot allocate " + c + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used." +
                        " Make sure your runtime is configured correctly.");
    }
}
