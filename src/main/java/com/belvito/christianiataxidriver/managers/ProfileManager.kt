package com.belvito.christianiataxidriver.managers

import com.belvito.christianiataxidriver.models.requestModels.EarningRequestModel

/**
 * Handles the APIs responsible for all profile related actions.
 */
class ProfileManager : BaseManager() {

    /**
     * Strings
     */
    private val EARNING_API = "Driver/Earnings"
    /**
     * Both endpoints are POSTed the same EarningRequestModel body and differ only in path, so
     * changes to the model affect both.
     */
    private val EARNINGS_BY_DATE = "Driver/EarningsByDate"

    /**
     * Gets the driver's earning stats from the server.
     * @param earningModel - [EarningRequestModel] instance.
     * @param responseHandler - [IRestResponse] instance.
     */
    fun getDriverStats(
        earningModel: EarningRequestModel,
        responseHandler: IRestResponse
    ) {
        post(EARNING_API,earningModel, responseHandler)
    }

    fun getEarningsByDate(earningModel: EarningRequestModel, responseHandler: IRestResponse) {
        post(EARNINGS_BY_DATE, earningModel, responseHandler)
    }


}
