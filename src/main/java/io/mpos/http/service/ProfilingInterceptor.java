/*
 * OkHttp interceptor that times each HTTP exchange with the shared Profiler and logs the request,
 * the response and their headers under a caller-given tag. Every measurement it begins is closed
 * exactly once: as an error if proceeding throws or the status is not successful, otherwise as a
 * normal end.
 */
package io.mpos.http.service;

import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;

import java.io.IOException;
import java.net.Socket;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProfilingInterceptor implements Interceptor {

    private String tag;
    private Profiler profiler = Profiler.getInstance();

    public ProfilingInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Falls back to "UNKNOWN" when the connection has no socket, so the profiler labels stay
        // complete.
        Socket socket = chain.connection().socket();
        String serverIP = "UNKNOWN";

        if (socket != null) {
            serverIP = socket.getInetAddress().getHostAddress();
        }

        // Opens the HTTP measurement before proceeding; each branch below closes it.
        profiler.beginMeasurement(Profiler.Category.HTTP,
                String.format("%s '%s' ip=%s",
                        request.method(), request.url(), serverIP));

        Log.i(tag, String.format("Sending request %s to %s",
                request.url(), chain.connection()));

        Log.d(tag, String.format("Headers: %s", request.headers()));

        long t1 = System.nanoTime();

        okhttp3.Response response;
        // On a failed exchange the measurement is closed with the exception message before
        // rethrowing, so the profiler never keeps an open entry.
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            profiler.endMeasurementWithError(Profiler.Category.HTTP,
                    String.format(Locale.ENGLISH, "%s '%s' ip=%s error=%s",
                            request.method(), request.url(), serverIP, e.getMessage()));
            throw e;
        }

        long t2 = System.nanoTime();

        // Labels the end of the measurement with the request the response reports, which OkHttp
        // allows to differ from the one first sent.
        Request responseRequest = response.request();
        // Non-2xx codes are recorded as errors together with the status message; the response is
        // still returned unchanged.
        if (response.isSuccessful()) {
            profiler.endMeasurement(Profiler.Category.HTTP,
                    String.format(Locale.ENGLISH, "%s '%s' (%d) ip=%s",
                            responseRequest.method(), responseRequest.url(), response.code(), serverIP));
        } else {
            profiler.endMeasurementWithError(Profiler.Category.HTTP,
                    String.format(Locale.ENGLISH, "%s '%s' (%d) ip=%s error=%s",
                            responseRequest.method(), responseRequest.url(), response.code(), serverIP, response.message()));
        }

        // Nanoseconds are divided by 1e6 to get milliseconds: 12,345,678 ns prints as "12.3ms".
        // Locale.ENGLISH keeps the decimal point the same on every device locale.
        Log.i(tag, String.format(Locale.ENGLISH,"Received response for %s in %.1fms",
                responseRequest.url(), (t2 - t1) / 1e6d));

        Log.d(tag, String.format(Locale.ENGLISH, "Response headers: %s",  response.headers()));

        return response;
    }
}
