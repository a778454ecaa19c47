// Stand-in for a class of the Pangle (ByteDance) ads SDK, which no registry serves: a node of an ad layout that holds its text.
package com.bytedance.sdk.component.adexpress.dynamic.dt;

public final class wtz {
    public String text;

    public wtz qhj() {
        return this;
    }

    public String xt() {
        return text;
    }
}
