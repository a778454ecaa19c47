// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; this is a response of its HTTP layer: dt whether it succeeded, ulu its code, fje its
// message, uq its body.
package com.bytedance.sdk.component.xt.ihg;

import java.io.Closeable;
import java.io.IOException;

public abstract class hro implements Closeable {
    public abstract boolean dt();

    public abstract int ulu();

    public abstract String fje();

    public abstract eam uq();

    /** Closes the response's body. */
    @Override
    public void close() throws IOException {
        eam body = uq();
        if (body != null) body.close();
    }
}
