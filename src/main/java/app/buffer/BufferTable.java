package app.buffer;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Utf8;

public class BufferTable {
    public ByteBuffer buffer;
    public int offset, length, count;

    public BufferTable() {
        // Creates the shared Utf8 default on first construction only.
        Utf8.getDefault();
    }

    // Reads the short at offset + index, or 0 when index is not below length.
    public final int getShort(int index) {
        // The index is relative to offset: with offset 8, index 2 reads the short at bytes 10 and
        // 11.
        return index < this.length ? (int) buffer.getShort(offset + index) : 0;
    }
}
