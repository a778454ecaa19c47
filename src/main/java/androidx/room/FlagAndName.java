/*
 * Immutable pairing of a boolean flag and a name string, both set once in the constructor.
 */
package androidx.room;

public final class FlagAndName {
    public final boolean enabled;
    public final String name;

    public FlagAndName(boolean z, String str) {
        this.enabled = z;
        this.name = str;
    }
}
