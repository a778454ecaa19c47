// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; this hears one call of its HTTP layer fail or answer.
package com.bytedance.sdk.component.xt.ihg;

import java.io.IOException;

public interface ulu {
    void ihg(xt_2 call, IOException e);

    void ihg(xt_2 call, hro response);
}
