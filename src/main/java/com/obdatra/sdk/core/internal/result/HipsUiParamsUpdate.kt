/*
 * Serializable outcome of a parameter update: ParamsUpdate carries the HipsParamsUpdateResult on
 * success, and Failed carries the HipsException.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.hips.common.model.HipsParamsUpdateResult
import java.io.Serializable

internal sealed class HipsUiParamsUpdate: Serializable {

    sealed class Result :HipsUiParamsUpdate() {
        /**
         * This is the success branch, although it is not named Success.
         */
        data class ParamsUpdate(val hipsParamsUpdateResult: HipsParamsUpdateResult) :Result()
        data class Failed(val hipsException: HipsException) :Result()
    }
}
