// Stand-in for Firebase Performance Monitoring (not served by Maven Central): makes traces that only
// measure and log locally.
package com.google.firebase.perf;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    @NonNull
    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    @NonNull
    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    @NonNull
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
