// GENERATED-STANDIN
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

public interface OfflineModule {
    TransactionProcess amendTransaction(TransactionParameters p0, BasicTransactionProcessListener p1);
    void deleteStoredConfigurations(DeleteStoredConfigurationsListener p0);
    void deleteStoredTransactions(DeleteStoredTransactionsListener p0);
    void lookupTransaction(String p0, LookupTransactionListener p1);
    void queryTransactions(FilterParameters p0, boolean p1, int p2, int p3, QueryTransactionsListener p4);
    TransactionProcess startTransaction(TransactionParameters p0, AccessoryParameters p1, TransactionProcessParameters p2, TransactionProcessListener p3);
    SubmitTransactionsBatchProcess submitTransactionsBatch(SubmitTransactionsBatchProcessListener p0);
}
