// Stand-in for Firebase Performance Monitoring's URLConnection wrapper (not served by Maven Central):
// hands the connection back unchanged, as nothing is measured here.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
