/*
 * Reports which offline batch items were accepted or rejected, along with their counts.
 */
package com.obdatra.sdk.hips.common.model

import java.io.Serializable

data class HipsOfflineBatchResult(
    val accepted: List<String>,
    val rejected: List<String>,
    val accepted_count: Int,
    val rejected_count: Int
) : Serializable
