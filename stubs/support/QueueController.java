// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 22 releases: the camera device manager, its state cache and monitor, and the handler thread and executor it runs on.
package support;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class QueueController {
    public DeviceManager deviceManager;
    public HandlerThread handlerThread;
    public Executor executor;

    public static class DeviceManager {
        public StateCache cache;
        public Monitor monitor;
    }

    public static class StateCache {
        public final Object lock = new Object();
        public final Map<Object, Object> entries = new HashMap<>();
        public final List<Object> pending = new ArrayList<>();
        public final List<Object> listeners = new ArrayList<>();
        public final Map<Object, Object> states = new HashMap<>();
        public int count;
    }

    public interface Monitor {
        void stop();
    }
}
