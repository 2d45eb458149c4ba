/*
 * Serializable settings requests: Menu carries a HipsSettingsRequest, while Activation and
 * ParamUpdate are payload-free singletons.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import java.io.Serializable

internal sealed class HipsUiSettings:Serializable {

    /**
     * Its members extend HipsUiSettings, not Request, which only groups their names.
     */
    sealed class Request {
        data class Menu(val hipsSettingsRequest: HipsSettingsRequest) : HipsUiSettings(), Serializable
        object Activation: HipsUiSettings()
        object ParamUpdate: HipsUiSettings()
    }
}
