/*
 * Holds three colors for the payment screens: primary, dark primary and toolbar text. Defaults
 * come from hex strings or the platform white. Each setter returns the same object, so calls
 * chain, as in new ColorScheme().setPrimaryColor(a).setToolbarTextColor(b).
 */
package com.lordevia.ezpossdk;

import android.graphics.Color;

class ColorScheme {

    private int primaryColor = Color.parseColor("#03a9f4");
    private int primaryDarkColor = Color.parseColor("#039be5");
    private int toolbarTextColor = Color.WHITE;

    public int getPrimaryColor() {
        return primaryColor;
    }

    public ColorScheme setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public int getPrimaryDarkColor() {
        return primaryDarkColor;
    }

    public ColorScheme setPrimaryDarkColor(int primaryDarkColor) {
        this.primaryDarkColor = primaryDarkColor;
        return this;
    }

    public int getToolbarTextColor() {
        return toolbarTextColor;
    }

    public ColorScheme setToolbarTextColor(int toolbarTextColor) {
        this.toolbarTextColor = toolbarTextColor;
        return this;
    }
}
