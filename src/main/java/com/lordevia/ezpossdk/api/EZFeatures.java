/*
 * Switchable features; SHOW_SUMMARY is the only constant.
 */
package com.lordevia.ezpossdk.api;

public enum EZFeatures {
    SHOW_SUMMARY
}
