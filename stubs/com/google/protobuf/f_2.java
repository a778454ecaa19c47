// Stand-in for the protobuf runtime's output over a byte array (see AppComponentHandler kind 14):
// f is the position of the next byte written.
package com.google.protobuf;

import java.io.IOException;

public final class f_2 {
    private final byte[] buffer;
    private final int limit;
    public int f;

    public f_2(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.limit = limit;
    }

    public void write(byte[] bytes) throws IOException {
        if (f + bytes.length > limit) throw new IOException("Out of space: " + f + " + " + bytes.length + " > " + limit);
        System.arraycopy(bytes, 0, buffer, f, bytes.length);
        f += bytes.length;
    }
}
