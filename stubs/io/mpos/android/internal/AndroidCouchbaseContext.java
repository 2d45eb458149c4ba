// Stand-in for io.mpos.android.internal.AndroidCouchbaseContext of the card-payment SDK core (not in the sources):
// the Couchbase Lite context over an Android context (files and temp dir of the app; always reachable).
package io.mpos.android.internal;

import android.content.Context;

import com.couchbase.lite.NetworkReachabilityManager;
import com.couchbase.lite.storage.SQLiteStorageEngineFactory;

import java.io.File;

public class AndroidCouchbaseContext implements com.couchbase.lite.Context {
    private final Context context;
    private NetworkReachabilityManager networkReachabilityManager;

    public AndroidCouchbaseContext(Context context) {
        this.context = context;
    }

    @Override
    public File getFilesDir() {
        return context.getFilesDir();
    }

    @Override
    public File getTempDir() {
        return context.getCacheDir();
    }

    @Override
    public void setNetworkReachabilityManager(NetworkReachabilityManager manager) {
        this.networkReachabilityManager = manager;
    }

    @Override
    public NetworkReachabilityManager getNetworkReachabilityManager() {
        return networkReachabilityManager;
    }

    @Override
    public SQLiteStorageEngineFactory getSQLiteStorageEngineFactory() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return "mpos-android";
    }
}
