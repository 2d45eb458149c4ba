/*
 * Maps each payment method to a numeric code in value, with no lookup helper, so callers compare
 * codes themselves; codes 1 to 12 run consecutively.
 */
package com.belvito.christianiataxidriver.enums

enum class PaymentMethodEnum(val value: Int) {
    PAYMENT_TYPE_CASH (1),
    PAYMENT_TYPE_WASTED_TRIP (2),
    PAYMENT_TYPE_GENERAL_CREDIT (3),
    PAYMENT_TYPE_TT_CARD (4),
    PAYMENT_TYPE_VIPPS (5),
    PAYMENT_TYPE_PROMO (6),
    PAYMENT_TYPE_CREDIT_CARD (7),
    PAYMENT_TYPE_NISSY (8),
    PAYMENT_TYPE_NISSY_FREE_CARD (9),
    PAYMENT_TYPE_OSLO_CARD (10),
    PAYMENT_TYPE_OUTSTANDING (11),
    PAYMENT_TYPE_PT_NO_SHOW (12),
    /**
     * The custom card and prepaid codes jump to 100 and 101.
     */
    PAYMENT_TYPE_CUSTOM_CARD(100),
    PAYMENT_TYPE_PRE_PAID (101),
}
