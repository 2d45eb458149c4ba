/*
 * Receives the init outcome: success, or failure with an int error code.
 */
package com.lordevia.ezpossdk.api;

public interface EZInitListener {
    void OnSuccessfulInit();

    void OnFailedInit(int error);
}
