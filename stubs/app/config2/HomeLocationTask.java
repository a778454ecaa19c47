// Stand-in for a library interface of a list of entries as app.media.ShimmerHolder (kind 2)
// implements it: the entries and whether there are none.
package app.config2;

import java.util.List;

public interface HomeLocationTask {
    List items();

    boolean isEmpty();
}
