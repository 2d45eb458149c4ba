/*
 * Classifies a terminal's TLV response by searching it for outcome tags in fixed priority:
 * approved, then online authorisation required, then declined, and UNKNOWN when none match.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.CommandUtil
import com.obdatra.sdk.android.terminal.miura.tlv.Description
import com.obdatra.sdk.android.terminal.miura.tlv.TLVObject

internal object TransactionValidator {

    fun validate(tlv: List<TLVObject>): TransactionValidationType {
        // The order decides ties: when several tags are present, the earliest check wins, so
        // approved outranks declined.
        return if (CommandUtil.firstMatch(tlv, Description.Transaction_Approved) != null) {
            TransactionValidationType.TRANSACTION_APPROVED
        } else if (CommandUtil.firstMatch(tlv, Description.Online_Authorisation_Required) != null) {
            TransactionValidationType.ONLINE_AUTH_REQUEST
        } else if ( CommandUtil.firstMatch(tlv, Description.Transaction_Declined) != null) {
            TransactionValidationType.TRANSACTION_DECLINED
        } else TransactionValidationType.UNKNOWN
    }

}
