package com.obdatra.sdk.core.internal.model

/**
 * Every field is nullable yet has a default, so callers still need null checks, since the declared
 * types allow null values.
 */
internal data class HipsInjectKeysResponse(
    //@formatter:off

    /**
     * The identifier of the terminal.
     */
    val terminal_id: String? = "",

    /**
     * The type of the terminal.
     */
    val terminal_type: String? = "",

    /**
     * true when the terminal is blocked.
     */
    val blocked: Boolean? = false,

    /**
     * true when the terminal has to install the available updates.
     */
    val enforce_updates: Boolean? = false,

    /**
     * true when the request succeeded.
     */
    val success: Boolean? = false,

    /**
     * A list of updates available for this terminal; empty by default.
     */
    val updates: List<Updates>? = emptyList(),

    //@formatter:on
)
