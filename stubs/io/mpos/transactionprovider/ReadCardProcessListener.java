// Stand-in for io.mpos.transactionprovider.ReadCardProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class ReadCardProcessListener {
    public void onCompleted(CardProcess process, CardProcessDetails details) {
    }
    public void onStatusChanged(CardProcess process, CardProcessDetails details) {
    }
}
