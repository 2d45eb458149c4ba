/*
 * Stores one offline transaction as mutable fields with blank, zero or true defaults, and converts
 * it into the snake_case OfflineBatch form.
 */
package com.obdatra.sdk.core.internal.model

//OfflineBatchLocal holds an offline transaction locally; map() turns it into an OfflineBatch
class OfflineBatchLocal(
    var id: Long = 0,
    var transactionType: String = "",
    var hash: String = "",
    var currency: String = "",
    var cashierToken: String = "",
    var employeeNumber: String = "",
    var grossAmount: Int = 0,
    var netAmount: Int = 0,
    var cashbackAmount: Int = 0,
    var reference: String = "",
    var metadata1: String = "",
    var metadata2: String = "",
    var webHook: String = "",
    var tipAmount: Int = 0,
    var vatAmount: Int = 0,
    var pos_entry_mode: String = "",
    var tlv: String = "",
    var test:Boolean = true

) {

    /**
     * Copies every field except id across one-to-one. Only cashierToken is normalised, so an empty
     * token becomes null while other empty strings such as employeeNumber or reference stay empty.
     * Example: cashierToken "" gives cashier_token null, and "abc" stays "abc".
     */
    fun map(): OfflineBatch = OfflineBatch(
        transaction_type = transactionType,
        hash = hash,
        currency = currency,
        cashier_token = cashierToken.ifEmpty { null },
        employee_number = employeeNumber,
        gross_amount = grossAmount,
        net_amount = netAmount,
        reference = reference,
        meta_data_1 = metadata1,
        meta_data_2 = metadata2,
        web_hook = webHook,
        tip_amount = tipAmount,
        cashback_amount = cashbackAmount,
        vat_amount = vatAmount,
        pos_entry_mode = pos_entry_mode,
        tlv = tlv,
        test = test
    )
}
