package io.mpos.storage;

import io.mpos.localization.ResultCallback;
import io.mpos.transactions.Transaction;

import java.util.List;

/**
 * Persists transactions under their identifier and returns pages of them by offset and limit.
 * withDetails chooses how fully stored records are converted back into transactions. All results
 * arrive only through the callbacks.
 */
public interface TransactionStorage {

    /**
     * Requests a page of transactions from the storage.
     *
     * @param offset record offset
     * @param limit max records per page
     * @param withDetails whether the transactions are converted with their details
     * @param callback for returning the list of transactions or MposError if any
     */
    void queryTransactions(int offset, int limit, boolean withDetails, ResultCallback<List<Transaction>> callback);

    /**
     * Requests the deletion of a page of transactions to be removed from the storage.
     *
     * @param offset record offset
     * @param limit max records per page
     * @param callback for returning a MposError if any
     */
    void deleteTransactions(int offset, int limit, ResultCallback<Void> callback);

    /**
     * Requests the deletion of ALL transactions to be removed from the storage.
     *
     * @param callback for returning a MposError if any
     */
    void deleteAllTransactions(ResultCallback<Void> callback);

    /**
     * Stores a new transaction into the storage.
     *
     * @param transaction the Transaction to be persisted. The reference/id will be used for persistence key.
     * @param callback for returning a MposError if any
     */
    void insertTransaction(Transaction transaction, ResultCallback<Void> callback);

    /**
     * Looks for a specific transaction in the storage using the reference id.
     *
     * @param identifier the transaction reference/id
     * @param withDetails whether the transaction is converted with its details
     * @param callback for returning the transaction or MposError if any
     */
    void lookupTransaction(String identifier, boolean withDetails, ResultCallback<Transaction> callback);

    /**
     * Store an update to a transaction in the storage.
     *
     * @param transaction the Transaction to be persisted.
     * @param callback for returning a MposError if any
     */
    void updateTransaction(Transaction transaction, ResultCallback<Void> callback);

}
