/*
 * Selects which receipt ReceiptBuilder produces; its name becomes the receipt type line.
 */
package io.mpos.receipts;

public enum ReceiptType {
    CUSTOMER, MERCHANT
}
