/*
 * Bundles optional UI colors, a feature set and an offline flag.
 */
package com.lordevia.ezpossdk.api;

import java.util.EnumSet;

public class EZExtras {
    public EZColors colors;
    public EnumSet<EZFeatures> feautures;
    public boolean offline;
}
