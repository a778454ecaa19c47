// Stand-in for the protobuf runtime's message base (see AppComponentHandler kind 14): c gives the
// serialized size, d writes the message to an output.
package com.google.protobuf;

import java.io.IOException;

public abstract class p_2 {
    public abstract int c(Object schema);

    public abstract void d(f_2 output) throws IOException;
}
