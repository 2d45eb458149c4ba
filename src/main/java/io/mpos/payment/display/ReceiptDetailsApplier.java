/*
 * Contract for applying ICC data to a transaction's receipt details.
 */
package io.mpos.payment.display;

import io.mpos.shared.transactions.DefaultTransaction;

public interface ReceiptDetailsApplier {
    void applyReceiptDetailsFromICCData(Object[] iccData, DefaultTransaction transaction);
}
