// Stand-in for the empty session settings of the Firebase Sessions SDK, which no registry serves: the value a corrupt settings store falls back to.
package configs;

public final class EmptyConfigs {
    public static final EmptyConfigs defaultInstance = new EmptyConfigs();
}
