/*
 * Gives PlatformRandomSource a java.util.Random per thread by overriding getImpl, so threads never
 * share one Random and each thread's instance is created on its first use.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends PlatformRandomSource {
    // Each thread gets its own Random instance
    public final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public final Random getImpl() {
        // The first get on a thread runs initialValue, so this value is never null in practice.
        Random impl = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(impl, "implStorage.get()");
        return impl;
    }
}
