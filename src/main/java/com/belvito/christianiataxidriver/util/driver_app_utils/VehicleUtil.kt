/*
 * Checks by nested linear search that a vehicle's feature IDs include every required ID.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

object VehicleUtil {
    /**
     * Null requirements pass for any non-null checking list; a null checking list passes only if
     * valid is also null. Example: checking [5,7] with valid [7] passes, and valid [8] fails.
     */
    fun compareVehicleFeatures(checking: IntArray?, valid: IntArray?): Boolean {
        if (checking != null && valid == null) {
            return true
        }
        if (checking != null && valid != null) {
            // Length is compared before membership, so duplicates count: valid [2,2] against
            // checking [2] fails.
            if (valid.size > checking.size) {
                return false
            }
            // every required feature must be present; an empty requirement list does not match
            var hasAllValues = false
            for (booking in valid) {
                var hasValue = false
                for (drivers in checking) {
                    if (booking == drivers) {
                        hasValue = true
                        break
                    }
                }
                if (!hasValue) {
                    return false
                }
                hasAllValues = true
            }
            return hasAllValues
        }
        return checking == null && valid == null
    }
}
