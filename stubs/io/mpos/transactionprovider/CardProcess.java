// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.CardProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class CardProcess {
}
