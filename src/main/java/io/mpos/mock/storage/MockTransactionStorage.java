/*
 * In-memory TransactionStorage backed by one list, whose position order is what offset and limit
 * paging uses. Inserts go through upsertTransactions, which looks for an existing entry by
 * identifier before appending, so a re-inserted transaction ends up at the end of the list.
 * Queries and deletes clamp their range at the list end, lookups return the first entry matching
 * the identifier, and every callback runs before the method returns.
 */
package io.mpos.mock.storage;

import io.mpos.localization.ResultCallback;
import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.storage.TransactionStorage;
import io.mpos.transactions.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MockTransactionStorage implements TransactionStorage {

    private final List<Transaction> transactions = new ArrayList<Transaction>();

    /**
     * Returns the first stored transaction whose identifier equals the given one. Entries with a
     * null identifier never match, and a null argument finds nothing.
     */
    private Transaction findTransaction(String identifier) {
        for (Transaction transaction : this.transactions) {
            if (transaction.getIdentifier() != null && transaction.getIdentifier().equals(identifier)) {
                return transaction;
            }
        }
        return null;
    }

    /**
     * When a stored entry has the same identifier, the first element equal to the incoming
     * transaction under Transaction.equals is removed. The incoming transaction is then appended
     * at the end, so list order follows the latest insert.
     */
    private void upsertTransactions(List<Transaction> transactions) {
        for (Transaction transaction : transactions) {
            if (findTransaction(transaction.getIdentifier()) != null) {
                this.transactions.remove(transaction);
            }
            this.transactions.add(transaction);
        }
    }

    @Override
    public void deleteTransactions(int offset, int limit, ResultCallback<Void> callback) {
        Log.i("MockTxStorage", "deleteTransactions");
        // Same clamping as in metrics storage: with 4 entries, offset 2 and limit 5, the end
        // becomes 4 and index 2 is removed twice.
        limit = Math.min(transactions.size(), limit + offset);
        for (int i = offset; i < limit; i++) {
            // later entries shift down after each removal
            transactions.remove(offset);
        }
        callback.onSuccess(null);
    }

    @Override
    public void queryTransactions(int offset, int limit, boolean fetchCards, ResultCallback<List<Transaction>> callback) {
        Log.i("MockTxStorage", "queryTransaction");
        // fetchCards has no effect here. On failure the message shows the limit as passed, because
        // clamping only happens on the success path.
        if (offset >= 0 && offset < transactions.size()) {
            limit = Math.min(limit, transactions.size() - offset);
            callback.onSuccess(transactions.subList(offset, offset + limit));
        } else {
            callback.onFailure(new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, String.format("No transaction found with offset '%d' and limit '%d'", offset, limit)));
        }

    }

    @Override
    public void deleteAllTransactions(ResultCallback<Void> callback) {
        Log.i("MockTxStorage", "deleteAllTransactions");
        this.transactions.clear();
        callback.onSuccess(null);
    }

    @Override
    public void insertTransaction(Transaction transaction, ResultCallback<Void> callback) {
        Log.i("MockTxStorage", "insertTransaction");
        // Wrapping the single transaction in a list lets one insert share the upsert path used for
        // batches.
        upsertTransactions(Collections.singletonList(transaction));
        callback.onSuccess(null);
    }

    public void insertTransactions(List<Transaction> transactions, ResultCallback<Void> callback) {
        Log.i("MockTxStorage", "insertTransaction");
        upsertTransactions(transactions);
        callback.onSuccess(null);
    }

    @Override
    public void lookupTransaction(String identifier, boolean fetchCards, ResultCallback<Transaction> callback) {
        Log.i("MockTxStorage", "lookupTransaction");
        // Scans in list order and reports only the first match. If none matches, the failure
        // message includes the identifier that was searched for.
        for (Transaction transaction : transactions) {
            if (identifier.equals(transaction.getIdentifier())) {
                callback.onSuccess(transaction);
                return;
            }
        }
        callback.onFailure(new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, String.format("No transaction found with id '%s'", identifier)));
    }

    @Override
    public void updateTransaction(Transaction transaction, ResultCallback<Void> callback) {
        Log.i("MockTxStorage", "updateTransaction");
        // indexOf matches by Transaction.equals, and set replaces the entry in place, so its
        // paging position stays the same.
        int indexOfOldTransaction = transactions.indexOf(transaction);
        transactions.set(indexOfOldTransaction, transaction);
        callback.onSuccess(null);
    }
}
