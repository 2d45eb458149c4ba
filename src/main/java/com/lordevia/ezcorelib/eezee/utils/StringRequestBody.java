/*
 * Wraps plain text as an OkHttp request body of type application/plain, encoded as UTF-8.
 */
package com.lordevia.ezcorelib.eezee.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class StringRequestBody extends RequestBody{

    public static RequestBody create(String plainText) {
        MediaType contentType = MediaType.parse("application/plain");
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            // The parsed type names no charset, so UTF-8 is used and "; charset=utf-8" is added to
            // the header value.
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        return create(contentType, plainText.getBytes(charset));
    }

}
