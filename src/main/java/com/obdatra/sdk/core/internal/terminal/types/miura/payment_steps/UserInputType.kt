/*
 * Chooses how the cardholder verifies a swiped payment: PinOnly and SignatureOnly force their
 * method, while Any asks the MagSwipeSummary whether a PIN is required and otherwise falls back to
 * Signature.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

enum class UserInputType {
    Pin,
    Signature,
    ;

    internal companion object {

        fun resolvePaymentType(
            type: PaymentMagType,
            magSwipeSummary: MagSwipeSummary
        ): UserInputType {
            return when (type) {
                PaymentMagType.Any -> {
                    if (magSwipeSummary.isPinRequired()) {
                        Pin
                    } else  Signature
                }
                PaymentMagType.PinOnly -> Pin
                PaymentMagType.SignatureOnly -> Signature
            }
        }
    }
}
