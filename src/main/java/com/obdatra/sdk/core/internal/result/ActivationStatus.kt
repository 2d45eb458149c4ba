package com.obdatra.sdk.core.internal.result

/**
 * Represents the activation status of a terminal.
 *
 * @param terminalActivationKey The terminal activation key. If non-empty, terminal is considered activated.
 */
data class ActivationStatus(val terminalActivationKey: String) {
    /**
     * Checks if the terminal is activated.
     * @return true if terminal activation key is non-empty.
     */
    val isTerminalActivated: Boolean = terminalActivationKey.isNotEmpty()

    /**
     * Its key is empty, so isTerminalActivated is false; the flag is computed once at
     * construction.
     */
    companion object {
        /** Empty status for when terminal is not activated. */
        val EMPTY = ActivationStatus("")
    }
}
