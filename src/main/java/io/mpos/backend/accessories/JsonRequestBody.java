/*
 * OkHttp request body that serializes one value to JSON with Jackson at write time and reports the
 * given media type as its content type.
 */
package io.mpos.backend.accessories;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class JsonRequestBody<T> extends RequestBody {
    private final MediaType mediaType;
    private final T value;
    private final ObjectMapper objectMapper;

    public JsonRequestBody(MediaType mediaType, T value, ObjectMapper objectMapper) {
        this.mediaType = mediaType;
        this.value = value;
        this.objectMapper = objectMapper;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Jackson writes the value straight into the sink's stream on each call. contentLength is
        // not overridden, so OkHttp treats the length as unknown.
        objectMapper.writeValue(sink.outputStream(), value);
    }
}
