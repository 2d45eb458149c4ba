/*
 * Tests by nested linear search whether a driver's feature IDs include every required ID, and
 * treats a break as active when the stored break ID is positive.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

import com.belvito.christianiataxidriver.util.PrefsUtil

object DriverUtils {
    /**
     * Null requirements match any non-null feature list, null features with non-null requirements
     * fail, and two nulls match. Example: checking [1,2,3] with valids [2,3] is true; valids [4]
     * is false.
     */
    fun compareDriverFeatures(checking: IntArray?, valids: IntArray?): Boolean {
        if (checking != null && valids == null) {
            return true
        }
        if (checking != null && valids != null) {
            // Length is compared before membership, so duplicates count: valids [1,1] against
            // checking [1] fails.
            if (valids.size > checking.size) {
                return false
            }
            // every required feature must be present; an empty requirement list does not match
            var hasAllFeatures = false
            for (bookingFeature in valids) {
                var hasFeature = false
                for (driverFeature in checking) {
                    if (bookingFeature == driverFeature) {
                        hasFeature = true
                        break
                    }
                }
                if (!hasFeature) {
                    return false
                }
                hasAllFeatures = true
            }
            return hasAllFeatures
        }
        return checking == null && valids == null
    }

    fun isOnBreak(): Boolean = isOnBreak

    @get:JvmName("isOnBreakValue")
    val isOnBreak: Boolean
        get() = PrefsUtil.getBreakId() > 0
}
