// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.ReadCardProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class ReadCardProcessListener {
    public void onCompleted(CardProcess p0, CardProcessDetails p1) {
    }
    public void onStatusChanged(CardProcess p0, CardProcessDetails p1) {
    }
}
