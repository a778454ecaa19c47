// Stand-in for Firebase Remote Config's ConfigCacheClient: the configs of one kind (fetched,
// activated, defaults), held in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    private final ConfigStorageClient fileStore;
    private ConfigContainer current;
    private Task<ConfigContainer> cachedTask;

    public ConfigCacheClient(ConfigStorageClient fileStore) {
        this.fileStore = fileStore;
    }

    public ConfigStorageClient getFileStore() { return fileStore; }

    public synchronized ConfigContainer current() { return current; }

    /**
     * Only memory is updated in this stub, unlike Firebase, whose put also writes the container to
     * its storage file and returns a task.
     */
    public synchronized void put(ConfigContainer container) {
        current = container;
        cachedTask = Tasks.forResult(container);
    }

    public synchronized Task<ConfigContainer> getTask() {
        if (cachedTask == null) cachedTask = Tasks.forResult(current);
        return cachedTask;
    }

    public synchronized Task<ConfigContainer> getCachedTask() { return cachedTask; }

    public synchronized void setCachedTask(Task<ConfigContainer> task) { cachedTask = task; }
}
