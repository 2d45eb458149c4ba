/*
 * Receives one HTTP request's outcome: an error on failure, or the typed result.
 */
package io.mpos.http.service;

import io.mpos.errors.MposError;

public interface HttpServiceListener<T> {

    void onHTTPServiceFailure(BaseHttpService service, MposError error);

    void onHTTPServiceSuccess(BaseHttpService service, T result);

}
