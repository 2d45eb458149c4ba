/*
 * Defines the callback-style transport: each call takes an HTTP method, URL, headers and a
 * listener, and returns nothing, so results come back only through that listener.
 */
package io.mpos.http.service;

import java.io.File;
import java.util.Map;

public interface HttpClient {

    enum HttpMethod {
        GET, POST, PUT, DELETE, PATCH
    }

    void requestString(HttpMethod method, String url, HttpServiceListener<String> listener, Map<String, String> headers, Map<String, String> params);

    <T, Q> void requestObject(HttpMethod method, String url, Class<T> clazz, HttpServiceListener<T> listener, Map<String, String> headers, Q body);

    void uploadFile(String url, HttpServiceListener<String> listener, Map<String, String> headers, File file);

    <T, Q> void sendObject(HttpMethod method, String url, Class<T> clazz, HttpServiceListener<T> listener, Map<String, String> headers, Q body);

}
