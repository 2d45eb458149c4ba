package com.lordevia.ezpossdk;

import io.mpos.errors.MposError;

/**
 * Holds onto the latest MPOSError that was reported by the Payment SDK.
 */

class ErrorHolder {
    // Singleton on the object.
    private static final ErrorHolder INSTANCE = new ErrorHolder();
    public static ErrorHolder getInstance() {
        return INSTANCE;
    }
    private ErrorHolder() {
    }

    private MposError lastError;

    /**
     *  Clears the last known error.
     */
    public void clearError() {
        lastError = null;
    }


    /**
     *  Sets the last known error.
     */
    public void setError(MposError error) {
        lastError = error;
    }

}
