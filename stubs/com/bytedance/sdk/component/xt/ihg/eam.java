// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; this is a response body of its HTTP layer: ihg its length, ulu its bytes.
package com.bytedance.sdk.component.xt.ihg;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class eam implements Closeable {
    public abstract long ihg();

    public abstract InputStream ulu();

    /** Closes the body's stream. */
    @Override
    public void close() throws IOException {
        InputStream in = ulu();
        if (in != null) in.close();
    }
}
