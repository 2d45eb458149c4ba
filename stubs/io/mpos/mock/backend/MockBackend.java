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

    public MockBackend(Provider p0, TransactionMode p1, Object p2, StorageManager p3) {
        super(p0);
        this.transactionFactory = new MockTransactionFactory(p0.getPaymentDetailsFactory());
        this.mode = p1;
        this.provider = p0;
    }
    public void abortTransaction(Transaction p0, Locale p1, TransactionResultCallback p2) {
    }
    public void abortTransactionById(String p0, Locale p1, AbortReason p2, TransactionResultCallback p3) {
    }
    public void checkTransaction(Transaction p0, DccLookupListener p1) {
    }
    public void connectAccessory(TransactionParameters p0, AccessoryDetails p1, AccessoryTransactionListener p2) {
        DefaultTransaction transaction = transactionFactory.createTransaction(p0, null, null, mode);
        transactions.put(transaction.getIdentifier(), transaction);
        p2.success(transaction, new AdditionalAccessoryCapabilities(false));
    }
    public void initialize(GenericOperationSuccessFailureListener<MposOperations, Void> p0) {
    }
    public void loadAccessory(String p0, String p1, LookupListener p2) {
    }
    /** The merchant's offline configuration: its configuration token (one per merchant, none deprecated) and the mock merchant details. */
    public void loadConfiguration(Locale p0, OfflineConfigurationListener p1) {
        String merchant = ((AbstractProvider) provider).getProviderOptions().getMerchantIdentifier();
        p1.success(new ConfigurationToken(UUID.nameUUIDFromBytes(("configuration:" + merchant).getBytes(StandardCharsets.UTF_8)).toString()),
                new ArrayList<>(), new MerchantDetailsFactory().createMerchantDetails());
    }
    public void loadTransaction(String p0, Locale p1, LookupListener p2) {
    }
    public void prepareTransaction(TransactionParameters p0, Locale p1, CaptureListener p2) {
    }
    public void queryTransactions(String p0, List<Transaction> p1, BatchSubmissionListener p2) {
    }
    public void resumeAccountTransaction(Transaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
    public void resumePayment(TransactionParameters p0, Locale p1, RefundListener p2) {
        refund(p0, p2);
    }
    public void signTransaction(Transaction p0, Locale p1, FinalizeListener p2) {
        DefaultTransaction transaction = transactions.get(p0.getIdentifier());
        if (transaction == null) {
            p2.onFailure(p0, new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "unknown transaction " + p0.getIdentifier()));
        } else if (MockConfigurationProvider.getConfiguration().getGatewayBehavior() == MockConfiguration.GatewayBehavior.ERROR_DURING_FINALIZE_OR_VOID) {
            p2.onFailure(p0, new DefaultMposError(ErrorType.SERVER_ERROR, "Mocked GatewayBehavior.ERROR_DURING_FINALIZE_OR_VOID"));
        } else {
            transaction.setStatus(p0.getStatus());
            p2.onSuccess(p0);
        }
    }
    public void startAccountTransaction(Transaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
    public void startPayment(TransactionParameters p0, Locale p1, RefundListener p2) {
        refund(p0, p2);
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
    public void startRefund(TransactionParameters p0, Locale p1, TipAdjustListener p2) {
    }
    public void startTransaction(Transaction p0, Locale p1, TransactionExecutionListener p2) {
        DefaultTransaction transaction = transactions.get(p0.getIdentifier());
        if (transaction == null) {
            p2.failure(p0, new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, "unknown transaction " + p0.getIdentifier()));
            return;
        }
        switch (MockConfigurationProvider.getConfiguration().getGatewayBehavior()) {
            case ERROR_DURING_EXECUTE:
                ((DefaultTransaction) p0).setStatus(TransactionStatus.ERROR);
                p2.failure(p0, new DefaultMposError(ErrorType.SERVER_ERROR, "Mocked GatewayBehavior.ERROR_DURING_EXECUTE"));
                return;
            case DECLINE:
            case DECLINE_FORBIDDEN_APPLICATION:
            case DECLINE_VERIFICATION_FAILED:
                ((DefaultTransaction) p0).setStatus(TransactionStatus.DECLINED);
                p0.getStatusDetails().setCode(TransactionStatusDetailsCodes.DECLINED_PROCESSOR);
                break;
            default:
                ((DefaultTransaction) p0).setStatus(mode == TransactionMode.OFFLINE ? TransactionStatus.ACCEPTED : TransactionStatus.APPROVED);
                p0.getStatusDetails().setCode(mode == TransactionMode.OFFLINE ? TransactionStatusDetailsCodes.ACCEPTED_WAITING_FOR_SUBMISSION : TransactionStatusDetailsCodes.APPROVED);
                break;
        }
        transaction.setStatus(p0.getStatus());
        p2.success(p0);
    }
    public void uploadMetrics(List<BackendMetricsDTO> p0, GenericOperationSuccessFailureListener<MposOperations, Void> p1) {
    }
}
