// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: its immutable set of one element.
package com.google.android.gms.internal.consent_sdk;

import java.util.Collections;
import java.util.Iterator;

public final class v_2 extends zzdw {
    private final Object element;

    public v_2(Object element) {
        this.element = element;
    }

    @Override
    public boolean contains(Object o) {
        return element.equals(o);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public Iterator e_4() {
        return Collections.singleton(element).iterator();
    }
}
