package com.belvito.christianiataxidriver.managers

import com.belvito.christianiataxidriver.models.BusinessNoResult
import java.util.ArrayList

/**
 * Callback for business-number lookups, delivering the whole result list at once.
 */
interface AutoCompleteResponse {
    /**
     * Business number response callback.
     * @param businessNoResults - [BusinessNoResult] instances.
     */
    fun onSuccess(businessNoResults: ArrayList<BusinessNoResult>)
}
