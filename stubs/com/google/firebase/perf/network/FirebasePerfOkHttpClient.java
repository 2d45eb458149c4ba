// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (Firebase Performance, served only by
// Google's repository): it hands the call on to OkHttp unchanged; no traces are recorded.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
