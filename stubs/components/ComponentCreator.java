// Stand-in for the Firebase component factory interface (see AppComponentHandler, ExecutorFactory):
// builds a component from the container it is handed.
package components;

import app.ads.bridge.AdItemBinding;

public interface ComponentCreator {
    Object createComponent(AdItemBinding container);
}
