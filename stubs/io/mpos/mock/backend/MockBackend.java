// Stand-in for io.mpos.mock.backend.MockBackend of the card-payment SDK core (not in the sources): the mock gateway of MOCK mode.
// It keeps the transactions it registers (by identifier): register builds one from the parameters with the bundled
// MockTransactionFactory, execute approves it unless the bundled mock configuration's gateway behaviour declines or fails it,
// finalize (sign) keeps its outcome, a refund of an approved charge is kept (at most what is left of the charge), and the
// offline configuration is the merchant's.
package io.mpos.mock.backend;

import io.mpos.errors.ErrorType;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.mock.generator.MerchantDetailsFactory;
import io.mpos.mock.generator.MockTransactionFactory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.shared.provider.AbstractProvider;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.internal.processing.MposOperations;
import io.mpos.internal.storage.StorageManager;
import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.AccessoryTransactionListener;
import io.mpos.provider.callbacks.BatchSubmissionListener;
import io.mpos.provider.callbacks.CaptureListener;
import io.mpos.provider.callbacks.DccLookupListener;
import io.mpos.provider.callbacks.FinalizeListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.OfflineConfigurationListener;
import io.mpos.provider.callbacks.RefundListener;
import io.mpos.provider.callbacks.TipAdjustListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;
import java.util.Locale;

public class MockBackend extends MposOperations {
    private final Map<String, DefaultTransaction> transactions = new ConcurrentHashMap<>();
    private final MockTransactionFactory transactionFactory;
    private final TransactionMode mode;
    private final Provider provider;

    public MockBackend(Provider provider, TransactionMode mode, Object configuration, StorageManager storageManager) {
        super(provider);
        this.transactionFactory = new MockTransactionFactory(provider.getPaymentDetailsFactory());
        this.mode = mode;
        this.provider = provider;
    }
    public void abortTransaction(Transaction transaction, Locale locale, TransactionResultCallback callback) {
    }
    public void abortTransactionById(String transactionIdentifier, Locale locale, AbortReason reason, TransactionResultCallback callback) {
    }
    public void lookupDcc(Transaction transaction, DccLookupListener listener) {
    }
    public void registerTransaction(TransactionParameters parameters, AccessoryDetails accessoryDetails, AccessoryTransactionListener listener) {
        DefaultTransaction transaction = transactionFactory.createTransaction(parameters, null, null, mode);
        transactions.put(transaction.getIdentifier(), transaction);
        listener.success(transaction, new AdditionalAccessoryCapabilities(false));
    }
    public void sendMetrics(GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
    }
    public void lookupTransactionWithSessionIdentifier(String sessionIdentifier, String accessorySerialNumber, LookupListener listener) {
    }
    /** The merchant's offline configuration: its configuration token (one per merchant, none deprecated) and the mock merchant details. */
    public void loadConfiguration(Locale locale, OfflineConfigurationListener listener) {
        String merchant = ((AbstractProvider) provider).getProviderOptions().getMerchantIdentifier();
        listener.success(new ConfigurationToken(UUID.nameUUIDFromBytes(("configuration:" + merchant).getBytes(StandardCharsets.UTF_8)).toString()),
                new ArrayList<>(), new MerchantDetailsFactory().createMerchantDetails());
    }
    public void loadTransaction(String transactionIdentifier, Locale locale, LookupListener listener) {
    }
    public void captureTransaction(TransactionParameters parameters, Locale locale, CaptureListener listener) {
    }
    public void submitTransactionsBatch(String sessionIdentifier, List<Transaction> transactionsToSubmit, BatchSubmissionListener listener) {
    }
    public void resumeAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
    }
    public void refundTransaction(TransactionParameters parameters, Locale locale, RefundListener listener) {
        refund(parameters, listener);
    }
    public void signTransaction(Transaction transactionToSign, Locale locale, FinalizeListener listener) {
        DefaultTransaction transaction = transactions.get(transactionToSign.getIdentifier());
        if (transaction == null) {
            listener.onFailure(transactionToSign, new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "unknown transaction " + transactionToSign.getIdentifier()));
        } else if (MockConfigurationProvider.getConfiguration().getGatewayBehavior() == MockConfiguration.GatewayBehavior.ERROR_DURING_FINALIZE_OR_VOID) {
            listener.onFailure(transactionToSign, new DefaultMposError(ErrorType.SERVER_ERROR, "Mocked GatewayBehavior.ERROR_DURING_FINALIZE_OR_VOID"));
        } else {
            transaction.setStatus(transactionToSign.getStatus());
            listener.onSuccess(transactionToSign);
        }
    }
    public void startAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
    }
    public void refundTransactionWithoutCard(TransactionParameters parameters, Locale locale, RefundListener listener) {
        refund(parameters, listener);
    }

    /** Refunds the approved charge the parameters reference (what is left of it when they name no amount) and answers with the
     *  refunded charge, as the refund process (RefundTransactionProcess) matches it; an unknown transaction, one not approved,
     *  a refund itself or more than is left of the charge is refused. */
    private void refund(TransactionParameters parameters, RefundListener listener) {
        DefaultTransaction referenced = parameters.getReferencedTransactionIdentifier() == null ? null
                : transactions.get(parameters.getReferencedTransactionIdentifier());
        if (referenced == null) {
            listener.failure(new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND,
                    "unknown transaction " + parameters.getReferencedTransactionIdentifier()));
            return;
        }
        if (referenced.getStatus() != TransactionStatus.APPROVED || referenced.getType() == TransactionType.REFUND) {
            listener.failure(new DefaultMposError(ErrorType.TRANSACTION_INVALID, "transaction " + referenced.getIdentifier() + " cannot be refunded"));
            return;
        }
        BigDecimal left = referenced.getAmount();
        for (DefaultTransaction earlier : transactions.values()) {
            if (earlier.getType() == TransactionType.REFUND && earlier.getStatus() == TransactionStatus.APPROVED
                    && referenced.getIdentifier().equals(earlier.getReferencedTransactionIdentifier())) left = left.subtract(earlier.getAmount());
        }
        BigDecimal amount = parameters.getAmount() != null ? parameters.getAmount() : left;
        if (left.signum() <= 0 || amount.compareTo(left) > 0) {
            listener.failure(new DefaultMposError(ErrorType.PARAMETER_INVALID, "refund exceeds the " + left + " left of " + referenced.getIdentifier()));
            return;
        }
        DefaultTransaction refund = transactionFactory.createTransaction(parameters, referenced.getSessionIdentifier(), null, mode);
        if (parameters.getAmount() == null) {
            refund.setAmount(amount);
            refund.setCurrency(referenced.getCurrency());
        }
        refund.setStatus(TransactionStatus.APPROVED);
        refund.getStatusDetails().setCode(TransactionStatusDetailsCodes.APPROVED);
        transactions.put(refund.getIdentifier(), refund);
        listener.success(referenced);
    }
    public void tipAdjustTransaction(TransactionParameters parameters, Locale locale, TipAdjustListener listener) {
    }
    public void startTransaction(Transaction transactionToExecute, Locale locale, TransactionExecutionListener listener) {
        DefaultTransaction transaction = transactions.get(transactionToExecute.getIdentifier());
        if (transaction == null) {
            listener.failure(transactionToExecute, new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "unknown transaction " + transactionToExecute.getIdentifier()));
            return;
        }
        switch (MockConfigurationProvider.getConfiguration().getGatewayBehavior()) {
            case ERROR_DURING_EXECUTE:
                ((DefaultTransaction) transactionToExecute).setStatus(TransactionStatus.ERROR);
                listener.failure(transactionToExecute, new DefaultMposError(ErrorType.SERVER_ERROR, "Mocked GatewayBehavior.ERROR_DURING_EXECUTE"));
                return;
            case DECLINE:
            case DECLINE_FORBIDDEN_APPLICATION:
            case DECLINE_VERIFICATION_FAILED:
                ((DefaultTransaction) transactionToExecute).setStatus(TransactionStatus.DECLINED);
                transactionToExecute.getStatusDetails().setCode(TransactionStatusDetailsCodes.DECLINED_PROCESSOR);
                break;
            default:
                ((DefaultTransaction) transactionToExecute).setStatus(mode == TransactionMode.OFFLINE ? TransactionStatus.ACCEPTED : TransactionStatus.APPROVED);
                transactionToExecute.getStatusDetails().setCode(mode == TransactionMode.OFFLINE ? TransactionStatusDetailsCodes.ACCEPTED_WAITING_FOR_SUBMISSION : TransactionStatusDetailsCodes.APPROVED);
                break;
        }
        transaction.setStatus(transactionToExecute.getStatus());
        listener.success(transactionToExecute);
    }
    public void uploadMetrics(List<BackendMetricsDTO> metrics, GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
    }
}
