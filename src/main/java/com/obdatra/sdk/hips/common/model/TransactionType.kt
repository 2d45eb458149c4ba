/*
 * Maps transaction type strings to enum entries, falling back to PURCHASE for any unmatched value.
 */
package com.obdatra.sdk.hips.common.model

enum class TransactionType(val type: String) {
    PURCHASE("purchase"),
    PREAUTHORIZATION("pre_authorization"),
    CAPTURE("capture");

    companion object {
        fun getType(type: String?): TransactionType {
            return try {
                // A null or unknown string, such as "refund", matches no entry and yields
                // PURCHASE.
                values().firstOrNull { it.type == type } ?: PURCHASE
            } catch (e: Exception) {
                PURCHASE
            }
        }
    }
}
