/*
 * Returns quietly when the class is concrete and throws UnsupportedOperationException naming the
 * class otherwise, so callers run it before trying to allocate.
 */
package app.allocation;

import java.lang.reflect.Modifier;

/**
 * The allocators' shared check: interfaces and abstract classes cannot be allocated.
 */
final class Instantiable {

    static void check(Class<?> c) {
        int modifiers = c.getModifiers();
        // Interfaces also carry the abstract modifier, so this test must come first or they would
        // get the abstract-class message. Array and primitive classes report abstract too, so they
        // fail at the second test.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.getName());
        }
    }
}
