/*
 * Reports a success flag with an integer code, such as an EZError constant.
 */
package com.lordevia.ezpossdk;

interface StatusCallback {
    void onResult(boolean status, int code);
}
