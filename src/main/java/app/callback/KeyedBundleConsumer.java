/*
 * Callback contract receiving a Bundle paired with a String key.
 */
package app.callback;

import android.os.Bundle;

public interface KeyedBundleConsumer {
    void acceptBundleWithKey(Bundle data, String key);
}
