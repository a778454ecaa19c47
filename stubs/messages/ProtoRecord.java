// Stand-in for a protobuf message of an SDK (see AppComponentHandler kind 14), holding its
// already encoded bytes.
package messages;

import com.google.protobuf.f_2;
import com.google.protobuf.p_2;
import java.io.IOException;

public class ProtoRecord extends p_2 {
    private final byte[] bytes;

    public ProtoRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int c(Object schema) {
        return bytes.length;
    }

    @Override
    public void d(f_2 output) throws IOException {
        output.write(bytes);
    }
}
