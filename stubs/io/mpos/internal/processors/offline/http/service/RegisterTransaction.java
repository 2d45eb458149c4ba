// Stand-in for io.mpos.internal.processors.offline.http.service.RegisterTransaction (offline payment backend of the
// card-payment SDK core, not in the sources): registers a transaction locally from its parameters.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.errors.ErrorType;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;

import java.math.BigDecimal;
import java.util.UUID;

public class RegisterTransaction {
    private final TransactionParameters parameters;
    private final ResultCallback<Transaction> callback;

    public RegisterTransaction(TransactionParameters parameters, Object configuration, ResultCallback<Transaction> callback) {
        this.parameters = parameters;
        this.callback = callback;
    }

    public void execute() {
        if (parameters.getAmount() == null || parameters.getAmount().compareTo(BigDecimal.ZERO) <= 0 || parameters.getCurrency() == null) {
            callback.onFailure(new DefaultMposError(ErrorType.PARAMETER_INVALID, "amount and currency are required"));
            return;
        }
        DefaultTransaction transaction = new DefaultTransaction(parameters.getAmount(), parameters.getCurrency(), parameters.getType());
        transaction.setIdentifier(UUID.randomUUID().toString());
        transaction.setSessionIdentifier(transaction.getIdentifier());
        transaction.setCustomIdentifier(parameters.getCustomIdentifier());
        transaction.setSubject(parameters.getSubject());
        transaction.setReferencedTransactionIdentifier(parameters.getReferencedTransactionIdentifier());
        transaction.setMode(TransactionMode.OFFLINE);
        transaction.setStatus(TransactionStatus.PENDING);
        transaction.setState(TransactionState.AWAITING_EXECUTION);
        callback.onSuccess(transaction);
    }
}
