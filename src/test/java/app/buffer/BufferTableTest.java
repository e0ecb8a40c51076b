/*
 * Checks that BufferTable reads a short at offset plus index, and that an index equal to the
 * table's length yields 0.
 */
package app.buffer;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

public class BufferTableTest {

    @Test
    public void shortsAreReadRelativeToTheOffsetWithinTheLength() {
        BufferTable table = new BufferTable();
        table.buffer = ByteBuffer.allocate(16);
        table.buffer.putShort(10, (short) 1234);
        table.offset = 8;
        table.length = 4;

        // Index 2 plus offset 8 reaches byte 10, where 1234 was written.
        assertEquals(1234, table.getShort(2));
        assertEquals(0, table.getShort(4));
    }
}
