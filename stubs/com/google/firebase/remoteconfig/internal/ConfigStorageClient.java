// Stand-in for Firebase Remote Config's ConfigStorageClient: the file a config cache is kept in.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public final class ConfigStorageClient {
    private final Context context;
    private final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public Context getContext() { return context; }
    public String getFileName() { return fileName; }
}
