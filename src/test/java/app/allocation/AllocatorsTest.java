/*
 * Exercises the reflective allocators. Each wraps a Method found with getMethod, which only sees
 * public members, so the helper methods and Item are public. Each allocator must call its method
 * with the right extra argument or target.
 */
package app.allocation;

import static org.junit.Assert.*;

import org.junit.Test;

public class AllocatorsTest {

    public static class Item {
        public int size;
    }

    public abstract static class AbstractItem {
    }

    /**
     * MethodClassAllocator must pass Object.class as the second argument; any other base fails the
     * assertion inside the call.
     */
    public static Object allocate(Class<?> c, Class<?> base) throws Exception {
        assertSame(Object.class, base);
        return c.getDeclaredConstructor().newInstance();
    }

    /**
     * Receives the int held by MethodIntAllocator, so a 7 given at construction shows up as the
     * item's size.
     */
    public static Object allocateSized(Class<?> c, int size) throws Exception {
        Item item = (Item) c.getDeclaredConstructor().newInstance();
        item.size = size;
        return item;
    }

    /**
     * This is an instance method, so MethodTargetAllocator needs the test object as its target.
     */
    public Object allocateOn(Class<?> c) throws Exception {
        return c.getDeclaredConstructor().newInstance();
    }

    @Test
    public void allocatorsCallTheirMethods() throws Exception {
        assertNotNull(new MethodClassAllocator(getClass().getMethod("allocate", Class.class, Class.class)).newInstance(Item.class));
        assertEquals(7, new MethodIntAllocator(7, getClass().getMethod("allocateSized", Class.class, int.class)).newInstance(Item.class).size);
        assertNotNull(new MethodTargetAllocator(getClass().getMethod("allocateOn", Class.class), this).newInstance(Item.class));
    }

    @Test
    public void abstractTypesAreRefusedBeforeTheCall() throws Exception {
        MethodTargetAllocator allocator = new MethodTargetAllocator(getClass().getMethod("allocateOn", Class.class), this);
        // An abstract class and an interface must both fail with UnsupportedOperationException
        // rather than with a reflection error from allocateOn.
        assertThrows(UnsupportedOperationException.class, () -> allocator.newInstance(AbstractItem.class));
        assertThrows(UnsupportedOperationException.class, () -> allocator.newInstance(Runnable.class));
    }

    @Test
    public void theFailureAllocatorAlwaysRefusesNamingTheClass() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> new UnsafeFailureAllocator().newInstance(Item.class));
        assertTrue(e.getMessage().contains(Item.class.toString()));
    }
}
