/*
 * Builds an offline payment receipt as an ordered list of Receipt entries through the single
 * companion factory createOffline. It appends a centred header with merchant details from
 * TerminalSettings, then the short transaction ID and timestamp, a bold total row, and labelled
 * list items that mix caller values with fixed literals. Each entry sets only the fields that go
 * with its type string: text uses align and data, text_left_right uses left_data and right_data,
 * and list_item uses title and data.
 */
package com.obdatra.sdk.core.internal.model

data class ReceiptData(
    val receipt: List<Receipt>
) {
    companion object {
        /**
         * Amount, currency and timestamp arrive as preformatted strings and are inserted as given;
         * nothing is converted or checked here.
         */
        fun createOffline(
            terminalSettings: TerminalSettings,
            applicationId: String,
            transactionShortId: String,
            sourceAccountMasked: String,
            sourceApplicationName: String,
            currency: String,
            grossAmount: String,
            timeStamp: String,
        ): ReceiptData {
            // Entries go in top-to-bottom receipt order, and the list keeps that order, so moving
            // an add call moves that line in the result.
            val receipt = mutableListOf<Receipt>()
            receipt.add(
                Receipt(
                    type = "text",
                    align = "center",
                    size = 1,
                    data = "PAYMENT RECEIPT"
                )
            )
            // Layout-only entries such as line_break and empty set just their type and leave every
            // other field at the Receipt default.
            receipt.add(
                Receipt(
                    type = "line_break"
                )
            )
            receipt.add(
                Receipt(
                    type = "text",
                    align = "center",
                    size = 1,
                    data = terminalSettings.merchantName
                )
            )
            receipt.add(
                Receipt(
                    type = "text",
                    align = "center",
                    size = 1,
                    data = terminalSettings.merchantAddressLine1
                )
            )
            // Region and city share one centred line, so region "North" and city "Springfield"
            // give "North, Springfield".
            receipt.add(
                Receipt(
                    type = "text",
                    align = "center",
                    size = 1,
                    data = "${terminalSettings.merchantRegion}, ${terminalSettings.merchantCity}"
                )
            )
            // The VAT line is a fixed literal and does not come from terminalSettings.
            receipt.add(
                Receipt(
                    type = "text",
                    align = "center",
                    size = 1,
                    data = "VAT # 0000000000"
                )
            )
            receipt.add(
                Receipt(
                    type = "empty"
                )
            )
            // Uses the short transaction ID, not the full one.
            receipt.add(
                Receipt(
                    type = "text",
                    align = "left",
                    size = 1,
                    data = "ID: $transactionShortId"
                )
            )
            receipt.add(
                Receipt(
                    type = "text",
                    align = "left",
                    size = 1,
                    data = "Date: $timeStamp"
                )
            )
            receipt.add(
                Receipt(
                    type = "line_break"
                )
            )
            // The bold two-column total row with currency "EUR" and grossAmount "12.50" has left
            // "Total EUR" and right "12.50".
            receipt.add(
                Receipt(
                    type = "text_left_right",
                    size = 1,
                    bold = true,
                    left_data = "Total $currency",
                    right_data = grossAmount
                )
            )
            receipt.add(
                Receipt(
                    type = "line_break"
                )
            )
            // This is the only bold list item, and its value is a fixed literal rather than an
            // input.
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Transaction",
                    data = "0000000",
                    bold = true
                )
            )
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Authorization",
                    data = "000000"
                )
            )
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Payment Method",
                    data = "Card"
                )
            )
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Card Type",
                    data = sourceApplicationName
                )
            )
            // The account string is printed exactly as passed, so any masking must happen before
            // this method is called.
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Account",
                    data = sourceAccountMasked
                )
            )
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "AID",
                    data = applicationId
                )
            )
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Entry Mode",
                    data = "None"
                )
            )
            receipt.add(
                Receipt(
                    type = "line_break"
                )
            )
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Processor",
                    data = "processor.example"
                )
            )
            // The fixed "OFFLINE" value appears whatever the inputs are.
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "Auth",
                    data = "OFFLINE"
                )
            )
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "User",
                    data = "1"
                )
            )
            // MID is the only footer value taken from the terminal settings.
            receipt.add(
                Receipt(
                    type = "list_item",
                    size = 1,
                    title = "MID",
                    data = terminalSettings.merchantId
                )
            )
            receipt.add(
                Receipt(
                    type = "line_break"
                )
            )
            // The mutable list is handed over as the read-only List property of a new ReceiptData.
            return ReceiptData(receipt = receipt)
        }
    }
}
