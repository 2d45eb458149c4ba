// GENERATED-STANDIN
// Stand-in for io.mpos.shared.receipt.ReceiptLocalization of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.receipt;


public class ReceiptLocalization {
}
