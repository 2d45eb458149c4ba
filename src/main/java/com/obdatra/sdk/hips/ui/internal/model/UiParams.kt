package com.obdatra.sdk.hips.ui.internal.model

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.model.Params

/**
 * Агрегация параметров и данных [HipsCore]
 *
 * @param params Параметры
 * @param hipsCore Данные HipsCore
 */
data class UiParams(
    val params: Params,
    val hipsCore: HipsCore
)
