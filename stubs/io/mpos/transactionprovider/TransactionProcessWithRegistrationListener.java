// Stand-in for io.mpos.transactionprovider.TransactionProcessWithRegistrationListener of the card-payment SDK core (not in the sources):
// a card transaction process's events including its registration.
package io.mpos.transactionprovider;


public interface TransactionProcessWithRegistrationListener extends TransactionProcessListener, RegisteringTransactionProcessListener {
}
