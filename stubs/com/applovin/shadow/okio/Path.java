// Stand-in for the AppLovin SDK's shaded copy of okio's Path, which no registry serves at that package: a path that prints as itself.
package com.applovin.shadow.okio;

public final class Path {
    private final String path;

    public Path(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
