// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the base of its immutable collections.
package com.google.android.gms.internal.consent_sdk;

import java.util.AbstractCollection;
import java.util.Iterator;

public abstract class zzds extends AbstractCollection {
    /** An iterator over the elements, in order. */
    public abstract Iterator e_4();

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }
}
