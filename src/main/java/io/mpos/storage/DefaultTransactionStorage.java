/*
 * Persists SDK transactions offline as LocalOfflineTransactionDTO records keyed by each
 * transaction's identifier. Transactions are converted to the DTO on insert and update, and back
 * to Transaction on lookup and paged queries. Both converters share one DTOConversionHelper and
 * the DateFormat passed to the constructor. Each public method logs, runs a private worker on a
 * Bolts background thread and chains FailureContinuation with continueWith, so callbacks arrive on
 * that background thread. StorageException is caught in the worker and reported through
 * toMposError and callback.onFailure; anything else thrown, such as a failed cast or conversion,
 * faults the task and reaches the continuation.
 */
package io.mpos.storage;

import bolts.Task;

import io.mpos.localization.ResultCallback;
import io.mpos.core.persistence.StorageException;
import io.mpos.core.persistence.StorageRecord;
import io.mpos.core.persistence.StorageResult;
import io.mpos.core.persistence.StorageTable;
import io.mpos.backend.accessories.FailureContinuation;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.offline.OfflineTransactionDtoToTransactionConverter;
import io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter;
import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class DefaultTransactionStorage implements TransactionStorage {

    private final StorageTable<LocalOfflineTransactionDTO> storage;
    private final OfflineTransactionDtoToTransactionConverter offlineDtoToTransactionConverter;
    private final TransactionToOfflineTransactionDtoConverter transactionToOfflineDtoConverter;

    /**
     * The same dateFormat instance goes to both converters, so dates written on insert or update
     * and dates read back on lookup or query use one format.
     */
    public DefaultTransactionStorage(StorageTable<LocalOfflineTransactionDTO> storageTable,
                                     DateFormat dateFormat) {
        this.storage = storageTable;
        DTOConversionHelper dtoConversionHelper = new DTOConversionHelper();
        this.offlineDtoToTransactionConverter = new OfflineTransactionDtoToTransactionConverter(
                dtoConversionHelper, dateFormat);
        this.transactionToOfflineDtoConverter = new TransactionToOfflineTransactionDtoConverter(
                dtoConversionHelper, dateFormat);
    }

    @Override
    public void queryTransactions(final int offset, final int limit, final boolean withDetails, final ResultCallback<List<Transaction>> callback) {
        Log.i("TransactionsStorage", "queryTransaction");
        // withDetails is passed to the converter for every record of the page, while offset and
        // limit go straight to fetchRange.
        Task.callInBackground(() -> fetchTransactions(offset, limit, withDetails, callback)).continueWith(FailureContinuation.forResultCallback("Query transaction", callback));
    }

    @Override
    public void insertTransaction(final Transaction transaction,
                                  final ResultCallback<Void> callback) {
        Log.i("TransactionsStorage", "insertTransaction");
        Task.callInBackground(() -> storeTransaction(transaction, callback)).continueWith(FailureContinuation.forResultCallback("Insert transaction", callback));
    }

    @Override
    public void updateTransaction(final Transaction transaction, final ResultCallback<Void> callback) {
        Log.i("TransactionsStorage", "updateTransaction");
        Task.callInBackground(() -> storeTransactionUpdate(transaction, callback)).continueWith(FailureContinuation.forResultCallback("Update transaction", callback));
    }

    @Override
    public void deleteTransactions(final int offset, final int limit, final ResultCallback<Void> callback) {
        Log.i("TransactionsStorage", "deleteTransactionsOffset:" + offset + " limit:" + limit);
        Task.callInBackground(() -> removeTransactions(offset, limit, callback)).continueWith(FailureContinuation.forResultCallback("Delete transactions", callback));
    }

    @Override
    public void deleteAllTransactions(final ResultCallback<Void> callback) {
        Log.i("TransactionsStorage", "deleteAllTransactions");
        Task.callInBackground(() -> removeAllTransactions(callback)).continueWith(FailureContinuation.forResultCallback("Delete all transactions", callback));
    }

    @Override
    public void lookupTransaction(String identifier, boolean withDetails, final ResultCallback<Transaction> callback) {
        Log.i("TransactionsStorage", "lookupTransaction");
        // identifier is used unchanged as the storage key, matching the key that insertTransaction
        // takes from getIdentifier().
        Task.callInBackground(() -> fetchTransaction(identifier, withDetails, callback)).continueWith(FailureContinuation.forResultCallback("Lookup transaction", callback));
    }

    /**
     * INVALID_PARAMETER becomes PARAMETER_INVALID and NOT_FOUND becomes
     * TRANSACTION_REFERENCE_NOT_FOUND, so when the table signals NOT_FOUND for a lookup or update
     * of an unknown identifier the caller gets a missing-reference error; other codes wrap the
     * exception.
     */
    private MposError toMposError(StorageException e) {
        switch (e.getCode()) {
            case INVALID_PARAMETER:
                return new DefaultMposError(ErrorType.PARAMETER_INVALID, e.getMessage());
            case NOT_FOUND:
                return new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, e.getMessage());
            default:
                return new DefaultMposError(e);
        }
    }

    private Void storeTransactionUpdate(Transaction transaction, ResultCallback callback) throws Exception {
        try {
            // The cast requires a DefaultTransaction; any other Transaction implementation throws
            // ClassCastException, which this catch does not handle, so it goes to the continuation
            // instead of onFailure.
            LocalOfflineTransactionDTO dto = transactionToOfflineDtoConverter.createLocalOfflineTransactionDTO(
                    (DefaultTransaction) transaction);
            final StorageRecord<LocalOfflineTransactionDTO> dtoRecord = new StorageRecord(dto);
            // update addresses the record already stored under this identifier, whereas
            // storeTransaction writes with insert under the same key; a transaction first saved by
            // insertTransaction is changed through this path.
            storage.update(transaction.getIdentifier(), dtoRecord);
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("TransactionsStorage", "update failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void storeTransaction(Transaction transaction, ResultCallback callback) throws Exception {
        try {
            LocalOfflineTransactionDTO dto = transactionToOfflineDtoConverter.createLocalOfflineTransactionDTO(
                    (DefaultTransaction) transaction);
            final StorageRecord<LocalOfflineTransactionDTO> dtoRecord = new StorageRecord<LocalOfflineTransactionDTO>(dto);
            // The transaction's identifier is the key, so lookupTransaction and updateTransaction
            // can reach this record only through that same identifier.
            storage.insert(transaction.getIdentifier(), dtoRecord);
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("TransactionsStorage", "insert failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void removeTransactions(int offset, int limit, ResultCallback callback) throws Exception {
        try {
            // Positional delete: offset 10 and limit 10 target the second page of ten, the same
            // range queryTransactions(10, 10, ...) reads.
            storage.deleteRange(offset, limit);
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("TransactionsStorage", "delete failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void removeAllTransactions(ResultCallback callback) throws Exception {
        try {
            // Clears the whole table, with no paging.
            storage.deleteAll();
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("TransactionsStorage", "delete all failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void fetchTransactions(final int offset, final int limit, final boolean withDetails, ResultCallback callback) throws Exception {
        List<Transaction> items;
        try {
            final StorageResult<LocalOfflineTransactionDTO> result = storage.fetchRange(offset, limit);

            items = new ArrayList<>();

            // Records are converted in fetchRange order; one conversion that throws anything other
            // than StorageException aborts the whole page, and no list is delivered through
            // onSuccess.
            for (final StorageRecord<LocalOfflineTransactionDTO> dtoRecord : result.getRecords()) {
                // Convert into a transaction
                final Transaction transaction = offlineDtoToTransactionConverter
                        .createTransaction(dtoRecord.getValue(), withDetails);

                items.add(transaction);
            }

            callback.onSuccess(items);
        } catch (StorageException e) {
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void fetchTransaction(String identifier, boolean withDetails, ResultCallback callback) throws Exception {
        try {
            // The converted transaction is delivered only when both the fetch and the conversion
            // succeed; a StorageException from either is mapped and reported through onFailure.
            final StorageResult<LocalOfflineTransactionDTO> result = storage.fetch(identifier);

            // Convert into a transaction
            final Transaction transaction = offlineDtoToTransactionConverter
                    .createTransaction(result.getRecord().getValue(), withDetails);

            callback.onSuccess(transaction);
        } catch (StorageException e) {
            Log.d("TransactionsStorage", "lookup failed");
            callback.onFailure(toMposError(e));
        }
        return null;
    }

}
