/*
 * Serializable wrapper for string-keyed configuration versions, with one shared empty instance.
 */
package com.obdatra.sdk.core.internal.result

import java.io.Serializable
import java.util.HashMap

data class PEDConfig(
    val configVersions: HashMap<String, String>
) : Serializable {
    companion object {
        val EMPTY = PEDConfig(HashMap())
    }
}
