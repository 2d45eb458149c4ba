/*
 * Reports the end of offline processing: a success flag, or a failure message.
 */
package com.lordevia.ezpossdk;

interface OfflineProcessCallback {
    void onProcessOfflineTransactionsResult(boolean status, String errorMessage);
}
