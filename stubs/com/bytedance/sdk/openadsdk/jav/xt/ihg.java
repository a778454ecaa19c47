// Stand-in for a class of the Pangle (ByteDance) ads SDK, which no registry serves: a builder that keeps the text it is given.
package com.bytedance.sdk.openadsdk.jav.xt;

public final class ihg {
    public String text;

    public ihg xt(String text) {
        this.text = text;
        return this;
    }
}
