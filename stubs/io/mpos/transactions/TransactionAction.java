// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TransactionAction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public class TransactionAction {
    public static String APPLICATION_SELECTION = null;
    public static String CREDIT_DEBIT_SELECTION = null;
    public static String CUSTOMER_IDENTIFICATION = null;
    public static String CUSTOMER_SIGNATURE = null;
    public static String DCC_SELECTION = null;
    public Object name() {
        return null;
    }
}
