/*
 * Holds the string keys for result extras and transaction fields, plus three int codes for
 * transaction type. Every string constant's value is exactly its own name, so a key reads the same
 * in logs as in code. Nothing here stores data; each constant is a compile-time value that other
 * code uses to put and look up entries.
 */
package com.lordevia.ezpossdk.api;

public class EZField {

    // Result extra fields

    public static final String RESULT_EXTRA_TRANSACTION_TYPE = "RESULT_EXTRA_TRANSACTION_TYPE";
    /**
     * Int values named for charge, refund and unknown, placed beside the String key
     * RESULT_EXTRA_TRANSACTION_TYPE; the key and these codes differ in type.
     */
    public static final int TRANSACTION_TYPE_CHARGE = 1;
    public static final int TRANSACTION_TYPE_REFUND = 2;
    public static final int TRANSACTION_TYPE_UNKNOWN = 3;

    public static final String RESULT_EXTRA_TRANSACTION_AMOUNT = "RESULT_EXTRA_TRANSACTION_AMOUNT";
    public static final String RESULT_EXTRA_TRANSACTION_CURRENCY = "RESULT_EXTRA_TRANSACTION_CURRENCY";

    /**
     * These two keys use the FIELD_ prefix and are distinct strings from
     * RESULT_EXTRA_TRANSACTION_TPH_TID and RESULT_EXTRA_TRANSACTION_ACQ_TID below, so an entry
     * stored under one is not found under the other.
     */
    public static final String FIELD_TPH_TRANSACTION_ID = "FIELD_TPH_TRANSACTION_ID";
    public static final String FIELD_ACQ_TRANSACTION_ID = "FIELD_ACQ_TRANSACTION_ID";

    public static final String RESULT_EXTRA_TRANSACTION_TIMESTAMP = "RESULT_EXTRA_TRANSACTION_TIMESTAMP";
    public static final String RESULT_EXTRA_TRANSACTION_TPH_TID = "RESULT_EXTRA_TRANSACTION_TPH_TID";
    public static final String RESULT_EXTRA_TRANSACTION_ACQ_TID = "RESULT_EXTRA_TRANSACTION_ACQ_TID";
    public static final String RESULT_EXTRA_TRANSACTION_TERMINAL_ID = "RESULT_EXTRA_TRANSACTION_TERMINAL_ID";
    public static final String RESULT_EXTRA_TRANSACTION_MERCHANT_ID = "RESULT_EXTRA_TRANSACTION_MERCHANT_ID";
    public static final String RESULT_EXTRA_TRANSACTION_AID = "RESULT_EXTRA_TRANSACTION_AID";
    public static final String RESULT_EXTRA_TRANSACTION_COMMENTS = "RESULT_EXTRA_TRANSACTION_COMMENTS";
    public static final String RESULT_EXTRA_TRANSACTION_SALES_LOCATION = "RESULT_EXTRA_TRANSACTION_SALES_LOCATION";
    public static final String RESULT_EXTRA_TRANSACTION_CARD_TYPE = "RESULT_EXTRA_TRANSACTION_CARD_TYPE";
    public static final String RESULT_EXTRA_TRANSACTION_CARD_TYPE_SHORT = "RESULT_EXTRA_TRANSACTION_CARD_TYPE_SHORT";
    public static final String RESULT_EXTRA_TRANSACTION_MASKED_ACCOUNT_NUMBER = "RESULT_EXTRA_TRANSACTION_MASKED_ACCOUNT_NUMBER";
    public static final String RESULT_EXTRA_TRANSACTION_VERIFICATION_METHOD = "RESULT_EXTRA_TRANSACTION_VERIFICATION_METHOD";
    public static final String RESULT_EXTRA_TRANSACTION_ENTRY_MODE = "RESULT_EXTRA_TRANSACTION_ENTRY_MODE";

    /**
     * Amount keys named after EZTransaction's baseAmount, surchargeAmount, extraAmount, vatRate
     * and vatAmount fields.
     */
    public static final String RESULT_EXTRA_BASE_AMOUNT = "RESULT_EXTRA_BASE_AMOUNT";
    public static final String RESULT_EXTRA_SURCHARGE_AMOUNT = "RESULT_EXTRA_SURCHARGE_AMOUNT";
    public static final String RESULT_EXTRA_EXTRA_AMOUNT = "RESULT_EXTRA_EXTRA_AMOUNT";
    public static final String RESULT_EXTRA_VAT_RATE = "RESULT_EXTRA_VAT_RATE";
    public static final String RESULT_EXTRA_VAT_AMOUNT = "RESULT_EXTRA_VAT_AMOUNT";
    public static final String RESULT_EXTRA_CARD_NUMBER = "RESULT_EXTRA_CARD_NUMBER";
    public static final String RESULT_EXTRA_CARD_TRACK2 = "RESULT_EXTRA_CARD_TRACK2";


    public static final String RESULT_EXTRA_SIGNATURE_ON_RECEIPT_REQUIRED = "RESULT_EXTRA_SIGNATURE_ON_RECEIPT_REQUIRED";
}
