// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TransactionType of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TransactionType {
    ACTIVATION, BALANCE_INQUIRY, CHARGE, CASHOUT, REFUND;

    public static class ACTIVATION {
    }

    public static class BALANCE_INQUIRY {
    }

    public static class CASHOUT {
    }

    public static class CHARGE {
    }
}
