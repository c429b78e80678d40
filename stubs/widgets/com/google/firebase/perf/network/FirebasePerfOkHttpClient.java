// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (a tracing service that can't be had
// here): it enqueues the call without tracing it.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
