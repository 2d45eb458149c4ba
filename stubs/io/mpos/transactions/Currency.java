// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.Currency of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public class Currency {
    public static String EUR = null;
    public static String UNKNOWN = null;
    public Object name() {
        return null;
    }
}
