package app.buffer;

import java.nio.ByteBuffer;

import defaults.Defaults;

public class BufferTable {
    public ByteBuffer buffer;
    public int offset, length, count;

    public BufferTable() {
        // Creates the shared Defaults instance on first construction only.
        if (Defaults.instance == null)
            Defaults.instance = new Defaults();
    }

    // Reads the short at offset + index, or 0 when index is not below length.
    public final int getShort(int index) {
        // The index is relative to offset: with offset 8, index 2 reads the short at bytes 10 and
        // 11.
        return index < this.length ? (int) buffer.getShort(offset + index) : 0;
    }
}
