/*
 * Pairs an int error code with an Android Intent, both fixed at construction and readable only
 * through getters.
 */
package com.lordevia.ezpossdk.api;

import android.content.Intent;

public class EZIntent {
    private Intent intent;
    private int error;

    public int getError() {
        return error;
    }

    public Intent getIntent() {
        return intent;
    }

    public EZIntent(int error, Intent intent) {
        this.intent = intent;
        this.error = error;
    }
}
