package com.obdatra.sdk.core.internal.model

/**
 * The counts are separate fields; nothing here ties them to the list sizes.
 */
internal data class HipsOfflineBatchResponse(
    //@formatter:off
    /**
     * The batch entries that were accepted.
     */
    val accepted: List<Batch>,

    /**
     * The batch entries that were rejected.
     */
    val rejected: List<Batch>,

    val accepted_count: Int,
    val rejected_count: Int
    //@formatter:on
)
