package com.belvito.christianiataxidriver.managers

import com.belvito.christianiataxidriver.taximeter.TaxiMeterStatsApiRequestModel

/**
 * Handles the taxi meter APIs.
 */
class TaxiMeterManager : BaseManager() {

    private val TAXIMETER_STATUS_LOG = "TaxiMeterStatsLog"

    /**
     * Send taxi meter shift data to server.
     * @param taxiMeterStatsApiRequestModel - [TaxiMeterStatsApiRequestModel] instance.
     * @param iRestResponse - [IRestResponse] instance.
     */
    fun sendShiftDataToServer(
        taxiMeterStatsApiRequestModel: TaxiMeterStatsApiRequestModel,
        iRestResponse: IRestResponse?
    ) {
        // The handler may be null, so callers can send shift data without receiving a result.
        post(TAXIMETER_STATUS_LOG, taxiMeterStatsApiRequestModel, iRestResponse)
    }


}
