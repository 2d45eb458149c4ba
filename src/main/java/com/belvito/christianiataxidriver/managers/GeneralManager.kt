package com.belvito.christianiataxidriver.managers

/**
 * Handles general information APIs.
 */
class GeneralManager : BaseManager() {

    /**
     * Verify API status.
     * @param responseHandler - [IRestResponse] instance.
     */
    fun verifyApiResponse(
        vehicleId: Int,
        requestId: Long,
        responseHandler: IRestResponse
    ) {
        get("Driver/VerifyRequestApi?vehicleId=" + vehicleId + "&requestId=" +requestId, null, responseHandler)
    }
}
