/*
 * Carries three color strings for primary, secondary and text use, set once by the constructor but
 * left as public mutable fields.
 */
package com.lordevia.ezpossdk.api;

public class EZColors {
    public String primaryColor;
    public String secondaryColor;
    public String textColor;

    public EZColors(String primaryColor, String secondaryColor, String textColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.textColor = textColor;
    }
}
