// Stand-in for io.mpos.internal.processors.offline.http.service.RefundTransactions (offline payment backend of the
// card-payment SDK core, not in the sources): refunds a stored, approved transaction, at most its amount.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.localization.ResultCallback;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.storage.TransactionStorage;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

import java.math.BigDecimal;
import java.util.UUID;

public class RefundTransactions {
    private final TransactionParameters parameters;
    private final TransactionStorage storage;
    private final ResultCallback<Transaction> callback;

    public RefundTransactions(TransactionParameters parameters, Object storage, ReceiptFormatter formatter, ResultCallback<Transaction> callback) {
        this.parameters = parameters;
        this.storage = (TransactionStorage) storage;
        this.callback = callback;
    }

    public void execute() {
        storage.lookupTransaction(parameters.getReferencedTransactionIdentifier(), false, new ResultCallback<Transaction>() {
            @Override
            public void onSuccess(Transaction original) {
                if (original == null) {
                    callback.onFailure(new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, parameters.getReferencedTransactionIdentifier()));
                } else if (original.getStatus() != TransactionStatus.APPROVED || original.getType() == TransactionType.REFUND) {
                    callback.onFailure(new DefaultMposError(ErrorType.TRANSACTION_INVALID, "transaction " + original.getIdentifier() + " cannot be refunded"));
                } else {
                    BigDecimal amount = parameters.getAmount() != null ? parameters.getAmount() : original.getAmount();
                    if (amount.compareTo(original.getAmount()) > 0) {
                        callback.onFailure(new DefaultMposError(ErrorType.PARAMETER_INVALID, "refund exceeds " + original.getAmount()));
                    } else {
                        store(refundOf(original, amount));
                    }
                }
            }

            @Override
            public void onFailure(MposError error) {
                callback.onFailure(error);
            }
        });
    }

    private DefaultTransaction refundOf(Transaction original, BigDecimal amount) {
        DefaultTransaction refund = new DefaultTransaction(amount, original.getCurrency(), TransactionType.REFUND);
        refund.setIdentifier(UUID.randomUUID().toString());
        refund.setReferencedTransactionIdentifier(original.getIdentifier());
        refund.setSubject(parameters.getSubject());
        refund.setMode(TransactionMode.OFFLINE);
        refund.setStatus(TransactionStatus.APPROVED);
        refund.setState(TransactionState.ENDED);
        return refund;
    }

    private void store(DefaultTransaction refund) {
        storage.insertTransaction(refund, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(refund);
            }

            @Override
            public void onFailure(MposError error) {
                callback.onFailure(error);
            }
        });
    }
}
