/*
 * Reports success, or an int error code, for syncing offline configuration.
 */
package com.lordevia.ezpossdk.api;

public interface EZSyncOfflineListener {
    void OnSuccessfulSyncOfflineConfig();

    void OnFailedSyncOfflineConfig(int error);
}
