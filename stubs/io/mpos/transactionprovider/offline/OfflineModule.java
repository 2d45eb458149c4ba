// Stand-in for io.mpos.transactionprovider.offline.OfflineModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider.offline;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.DeleteStoredConfigurationsListener;
import io.mpos.transactionprovider.DeleteStoredTransactionsListener;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactionprovider.LookupTransactionListener;
import io.mpos.transactionprovider.QueryTransactionsListener;
import io.mpos.transactionprovider.SubmitTransactionsBatchProcess;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.parameters.TransactionParameters;

/**
 * Declares offline transaction starts and amendments, lookups and queries of stored transactions,
 * deletion of stored transactions or configurations, and batch submission, each taking a listener.
 */
public interface OfflineModule {
    TransactionProcess amendTransaction(TransactionParameters parameters, BasicTransactionProcessListener listener);
    void deleteStoredConfigurations(DeleteStoredConfigurationsListener listener);
    void deleteStoredTransactions(DeleteStoredTransactionsListener listener);
    void lookupTransaction(String transactionIdentifier, LookupTransactionListener listener);
    void queryTransactions(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, QueryTransactionsListener listener);
    TransactionProcess startTransaction(TransactionParameters parameters, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessListener listener);
    SubmitTransactionsBatchProcess submitTransactionsBatch(SubmitTransactionsBatchProcessListener listener);
}
