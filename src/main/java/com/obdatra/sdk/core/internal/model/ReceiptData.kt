package com.obdatra.sdk.core.internal.model

data class ReceiptData(
    val receipt: List<Receipt>
) {
    companion object {
        /**
         * Builds the offline receipt layout. List order is print order, so inserting or moving an
         * entry changes where it appears. Amount and timestamp arrive already formatted and are
         * printed unchanged.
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
            val receipt = mutableListOf<Receipt>()
            receipt.add(
                Receipt(
                    widget = "text",
                    align = "center",
                    weight = 1,
                    value = "PAYMENT RECEIPT"
                )
            )
            receipt.add(
                Receipt(
                    widget = "line_break"
                )
            )
            receipt.add(
                Receipt(
                    widget = "text",
                    align = "center",
                    weight = 1,
                    value = terminalSettings.merchantName
                )
            )
            receipt.add(
                Receipt(
                    widget = "text",
                    align = "center",
                    weight = 1,
                    value = terminalSettings.merchantAddressLine1
                )
            )
            // Region comes before city, joined by a comma and a space, giving "Region, City".
            receipt.add(
                Receipt(
                    widget = "text",
                    align = "center",
                    weight = 1,
                    value = "${terminalSettings.merchantRegion}, ${terminalSettings.merchantCity}"
                )
            )
            receipt.add(
                Receipt(
                    widget = "text",
                    align = "center",
                    weight = 1,
                    value = "VAT # 0000000000"
                )
            )
            receipt.add(
                Receipt(
                    widget = "empty"
                )
            )
            // The header block ends above. The ID and date rows are left-aligned, unlike the
            // centered merchant lines.
            receipt.add(
                Receipt(
                    widget = "text",
                    align = "left",
                    weight = 1,
                    value = "ID: $transactionShortId"
                )
            )
            receipt.add(
                Receipt(
                    widget = "text",
                    align = "left",
                    weight = 1,
                    value = "Date: $timeStamp"
                )
            )
            receipt.add(
                Receipt(
                    widget = "line_break"
                )
            )
            // This is the only text_left_right row and it is bold. The currency goes into the left
            // label, so currency "SEK" and grossAmount "12.50" print as "Total SEK" on the left
            // and "12.50" on the right.
            receipt.add(
                Receipt(
                    widget = "text_left_right",
                    weight = 1,
                    bold = true,
                    textLeft = "Total $currency",
                    textRight = grossAmount
                )
            )
            receipt.add(
                Receipt(
                    widget = "line_break"
                )
            )
            // From here on, rows are list_item label/value pairs. Only the Transaction row is
            // bold.
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Transaction",
                    value = "0000000",
                    bold = true
                )
            )
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Authorization",
                    value = "000000"
                )
            )
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Payment Method",
                    value = "Card"
                )
            )
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Card Type",
                    value = sourceApplicationName
                )
            )
            // The value is printed as given, so any masking must already be done by the caller.
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Account",
                    value = sourceAccountMasked
                )
            )
            // applicationId is shown as passed, with no formatting applied here.
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "AID",
                    value = applicationId
                )
            )
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Entry Mode",
                    value = "None"
                )
            )
            receipt.add(
                Receipt(
                    widget = "line_break"
                )
            )
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Processor",
                    value = "processor.example"
                )
            )
            // This row reads OFFLINE whatever the inputs are.
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "Auth",
                    value = "OFFLINE"
                )
            )
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "User",
                    value = "1"
                )
            )
            receipt.add(
                Receipt(
                    widget = "list_item",
                    weight = 1,
                    label = "MID",
                    value = terminalSettings.merchantId
                )
            )
            receipt.add(
                Receipt(
                    widget = "line_break"
                )
            )
            // The mutable list is exposed only through the read-only List type.
            return ReceiptData(receipt = receipt)
        }
    }
}
