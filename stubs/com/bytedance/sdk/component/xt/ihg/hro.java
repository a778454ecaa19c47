// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; this is a response of its HTTP layer: dt whether it succeeded, ulu its code, fje its
// message, uq its body.
package com.bytedance.sdk.component.xt.ihg;

public abstract class hro {
    public abstract boolean dt();

    public abstract int ulu();

    public abstract String fje();

    public abstract eam uq();
}
