/*
 * Requests routes and place details through BaseManager GET calls, which report back to the given
 * IRestResponse.
 */
package com.belvito.christianiataxidriver.managers

import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.service.ChatHeadService
import com.belvito.christianiataxidriver.util.common_util.AppUtils

/**
 * Handles common APIs.
 */
class PlacesManager : BaseManager() {

    /**
     * Gets direction of two coordinates.
     * @param url - URL address.
     * @param responseHandler - [IRestResponse] instance.
     */
    fun getDirection(url: String, responseHandler: IRestResponse) {
        // The direction request is sent only while some activity is running and ChatHeadService is
        // not; otherwise nothing is sent and the handler gets no callback from here.
        val currentActivity: BaseActivity? = AppUtils.getRunningActivity()
        if (null != currentActivity && !AppUtils.isMyServiceRunning(
                currentActivity,
                ChatHeadService::class.java
            )
        ) {
            get(url, responseHandler)
        }
    }

    fun getPlaceInfoFromPlaceIdViaProxyApi(placeId: String, callback: IRestResponse) {
        get("LocationHelper?placeId=" + placeId, null, callback)
    }
}
