// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; this is a response body of its HTTP layer: ihg its length, ulu its bytes.
package com.bytedance.sdk.component.xt.ihg;

import java.io.InputStream;

public abstract class eam {
    public abstract long ihg();

    public abstract InputStream ulu();
}
