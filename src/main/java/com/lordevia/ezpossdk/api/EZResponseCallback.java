/*
 * Delivers an EZResponse together with a payload typed T.
 */
package com.lordevia.ezpossdk.api;

public interface EZResponseCallback<T> {
    void onResponse(EZResponse response, T data);
}
