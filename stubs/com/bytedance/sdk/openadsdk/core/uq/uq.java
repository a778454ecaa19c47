// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; no Pangle ad is ever made here, so they do no work.
package com.bytedance.sdk.openadsdk.core.uq;

public class uq {
}
