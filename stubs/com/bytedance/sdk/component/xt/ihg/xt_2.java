// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; this is one network call of its HTTP layer.
package com.bytedance.sdk.component.xt.ihg;

public class xt_2 {
}
