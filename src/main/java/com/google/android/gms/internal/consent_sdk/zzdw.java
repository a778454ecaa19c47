/*
 * Builds and compares hash-based sets. g takes a count and an element array and returns u_2.i for
 * a count of zero, a v_2 when one distinct element remains, and otherwise a u_2 over an
 * open-addressed table sized by zzf. Along the way g rejects nulls, drops duplicates and rewrites
 * the caller's array in place. equals and hashCode follow the Set contract, with hashCode summing
 * element hash codes.
 */
package com.google.android.gms.internal.consent_sdk;

import app.utils.Helpers;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class zzdw extends zzds implements Set {
    public transient zzdv b;

    public static zzdw g(int count, Object... elements) {
        zzdw result;
        switch (count) {
            case 0:
                result = u_2.i;
                break;
            case 1:
                Object only = elements[0];
                Objects.requireNonNull(only);
                result = new v_2(only);
                break;
            default:
                int tableSize = zzf(count);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashSum = 0;
                int uniqueCount = 0;
                int index = 0;

                int temp;
                rebuild:
                {
                    while (index < count) {
                        Object element = elements[index];
                        if (element == null) {
                            // A null throws at once, and elements already moved down stay where
                            // they were moved.
                            throw new NullPointerException(Helpers.appendInt(index, "at index "));
                        }

                        // The raw hash goes into hashSum, which is the same sum that hashCode
                        // computes, and only the smeared value picks the slot.
                        int hash = element.hashCode();
                        // Smear the hash code before probing the open-addressed table
                        temp = (int) ((long) hash * -862048943L);
                        int slot = (int) (((long) Integer.rotateLeft(temp, 15) & 4294967295L) * 461845907L);

                        while (true) {
                            slot &= mask;
                            Object existing = table[slot];
                            if (existing == null) {
                                // Each new element moves down to position uniqueCount, so the
                                // front of the array holds the distinct elements in first-seen
                                // order.
                                elements[uniqueCount] = element;
                                table[slot] = element;
                                hashSum += hash;
                                ++uniqueCount;
                                break;
                            }

                            if (existing.equals(element)) {
                                break;
                            }

                            // Linear probing: a slot holding an unequal element sends the search
                            // to the next slot, and the mask wraps it back to the start of the
                            // table.
                            ++slot;
                        }

                        ++index;
                    }

                    // Clearing the trailing slots drops references to the duplicates left past
                    // uniqueCount.
                    Arrays.fill(elements, uniqueCount, count, (Object) null);
                    if (uniqueCount == 1) {
                        Object single = elements[0];
                        Objects.requireNonNull(single);
                        result = new v_2(single);
                    } else {
                        temp = tableSize / 2;
                        // Example: ten elements get a table of 16 slots; if only two are distinct,
                        // zzf(2) is 4, which is below 8, so g runs again on the compacted array
                        // with the smaller table.
                        if (zzf(uniqueCount) < temp) {
                            break rebuild;
                        }

                        if (uniqueCount < 3) {
                            elements = Arrays.copyOf(elements, uniqueCount);
                        }

                        result = new u_2(elements, hashSum, table, mask, uniqueCount);
                    }

                    return result;
                }

                // Many duplicates were dropped: build again with a smaller table
                result = g(uniqueCount, elements);
        }

        return result;
    }

    public static int zzf(int size) {
        size = Math.max(size, 2);
        // Sizes from 751619276 up to just below 2^30 all get a 2^30 table; sizes of 2^30 and above
        // throw.
        if (size < 751619276) {
            int tableSize;
            // Starts at the largest power of two below size and doubles until 70% of it covers
            // size: for 5, 4 becomes 8 (5.6 is at least 5), and for 2, 1 doubles twice to 4.
            for(tableSize = Integer.highestOneBit(size - 1); (double)tableSize * 0.7 < (double)size; tableSize <<= 1) {
            }

            return tableSize;
        } else {
            if (size < 1073741824) {
                return 1073741824;
            } else {
                throw new IllegalArgumentException("collection too large");
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof zzdw && this instanceof u_2 && ((zzdw)other instanceof u_2) && this.hashCode() != other.hashCode()) {
            return false;
        } else if (other == this) {
            return true;
        } else if (other instanceof Set) {
            Set set = (Set)other;

            try {
                // Equal sizes plus containsAll mean equal sets; a NullPointerException or
                // ClassCastException raised by the other set counts as unequal.
                int ownSize = this.size();
                int otherSize = set.size();
                if (ownSize != otherSize) {
                    return false;
                } else {
                    return this.containsAll(set);
                }
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        Iterator iterator = this.iterator();

        int sum;
        Object element;
        // A null element adds zero, and the int sum wraps on overflow.
        for(sum = 0; iterator.hasNext(); sum += element != null ? element.hashCode() : 0) {
            element = iterator.next();
        }

        return sum;
    }

    @Override
    public Iterator iterator() {
        return e_4();
    }
}
