/*
 * Callback contract that receives a single Bundle through acceptBundle.
 */
package app.callback;

import android.os.Bundle;

public interface BundleConsumer {
    void acceptBundle(Bundle data);
}
