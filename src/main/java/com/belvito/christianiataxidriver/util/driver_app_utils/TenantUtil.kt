/*
 * Reports the fixed-price multi-customer tour mode by checking the stored driver's tenant ID
 * against one value in release and QA builds.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.PrefsUtil

object TenantUtil {
    fun isFixedPriceMultiCustomerTourTenant(): Boolean = isFixedPriceMultiCustomerTourTenant

    @get:JvmName("isFixedPriceMultiCustomerTourTenantValue")
    val isFixedPriceMultiCustomerTourTenant: Boolean
        get() {
            val driverObject = PrefsUtil.getDriverObject()
            val tenantId = driverObject?.tenantId
            // && binds tighter than ||, so this is true only for tenant 6 in a release or QA
            // build; a missing driver gives false.
            return if (BuildUtils.isBuildRelease && tenantId == 6 || BuildUtils.isBuildQA && tenantId == 6) {
                true
            } else false
        }
}
