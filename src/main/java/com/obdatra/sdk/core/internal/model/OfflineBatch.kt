/*
 * Carries one offline transaction record with snake_case fields and maps it to an
 * OfflineBatchLocal. Its four optional text fields turn into empty strings, and every other field
 * is passed through as is.
 */
package com.obdatra.sdk.core.internal.model

data class OfflineBatch (
    var transaction_type: String,
    var hash: String,
    var currency: String,
    var employee_number: String,
    var cashier_token: String? = null,
    var gross_amount: Int,
    var net_amount: Int,
    var reference: String,
    var meta_data_1: String? = null,
    var meta_data_2: String? = null,
    var web_hook: String? = null,
    var tip_amount: Int,
    var cashback_amount: Int,
    var vat_amount: Int,
    var pos_entry_mode: String,
    var tlv: String,
    var test: Boolean
) {

    fun map(): OfflineBatchLocal {
        // Each null becomes an empty string, so OfflineBatchLocal always receives non-null text;
        // for example, a missing web_hook maps to webHook "".
        val newCashierToken = cashier_token ?: ""
        val newMetaData1 = meta_data_1 ?: ""
        val newMetaData2 = meta_data_2 ?: ""
        val newWebHook = web_hook ?: ""
        // The arguments are named, so their order here may differ from the declaration order;
        // cashbackAmount is passed before reference.
        return OfflineBatchLocal(
            transactionType = transaction_type,
            hash = hash,
            currency = currency,
            employeeNumber = employee_number,
            cashierToken = newCashierToken,
            grossAmount = gross_amount,
            netAmount = net_amount,
            cashbackAmount = cashback_amount,
            reference = reference,
            metadata1 = newMetaData1,
            metadata2 = newMetaData2,
            webHook = newWebHook,
            tipAmount = tip_amount,
            vatAmount = vat_amount,
            pos_entry_mode = pos_entry_mode,
            tlv = tlv,
            test = test,
        )
    }
}
