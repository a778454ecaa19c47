// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: its immutable set of several elements, backed by an open-addressed hash table.
package com.google.android.gms.internal.consent_sdk;

import java.util.Arrays;
import java.util.Iterator;

public final class u_2 extends zzdw {
    public static final u_2 i = new u_2(new Object[0], 0, null, 0, 0);
    private final Object[] elements;
    private final int hash;
    private final Object[] table;
    private final int mask;
    private final int count;

    public u_2(Object[] elements, int hash, Object[] table, int mask, int count) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.count = count;
    }

    @Override
    public boolean contains(Object o) {
        if (o == null || table == null) return false;
        int temp = (int) ((long) o.hashCode() * -862048943L);
        for (int slot = (int) (((long) Integer.rotateLeft(temp, 15) & 4294967295L) * 461845907L); ; slot++) {
            Object e = table[slot & mask];
            if (e == null) return false;
            if (e.equals(o)) return true;
        }
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Iterator e_4() {
        return Arrays.asList(elements).subList(0, count).iterator();
    }
}
