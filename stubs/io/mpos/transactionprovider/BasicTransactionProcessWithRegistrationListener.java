// Stand-in for io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener of the card-payment SDK core (not in the sources):
// status, end and registration of a transaction process.
package io.mpos.transactionprovider;


public interface BasicTransactionProcessWithRegistrationListener extends BasicTransactionProcessListener, RegisteringTransactionProcessListener {
}
