/*
 * Builds the concrete StartableTransactionProcess for a request, choosing the class from the
 * transaction's workflow, the parameters' type, workflow and scheme, or online versus offline
 * mode. The constructor stores the shared provider, registration service, accessory module,
 * process tracker and transaction provider, and most create methods pass some of these to the
 * process they build. The transaction provider is only used for its card and non-card "not
 * ongoing" checks, which createProcessForParameters runs before it builds refund and charge
 * processes. The parameter and account based methods reject combinations they do not handle by
 * throwing MposRuntimeException with PARAMETER_INVALID rather than returning null.
 */
package io.mpos.process.details;

import io.mpos.process.BarcodeScannerTransactionProcess;
import io.mpos.core.process.CaptureTransactionProcess;
import io.mpos.process.CardPresentTransactionProcess;
import io.mpos.core.process.CyberSourceTokenTransactionProcess;
import io.mpos.process.RefundTransactionProcess;
import io.mpos.process.TipAdjustTransactionProcess;
import io.mpos.process.AccessoryOperationAdapter;
import io.mpos.process.WrappingLookupTransactionProcess;
import io.mpos.process.factory.ProcessFactory;
import io.mpos.localization.ServerLocalizationProvider;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

public class TransactionProcessFactory {

    private DefaultProvider provider;
    private TransactionLocalRegistrationService registrationService;
    private DefaultAccessoryModule accessoryModule;
    private ProcessTracker processTracker;
    /**
     * Used only for assertCardProcessNotOngoing and assertNonCardProcessNotOngoing in
     * createProcessForParameters; no other method touches it.
     */
    private DefaultTransactionProvider transactionProvider;

    public TransactionProcessFactory(DefaultProvider provider,
                                     TransactionLocalRegistrationService registrationService,
                                     DefaultAccessoryModule accessoryModule,
                                     ProcessTracker processTracker,
                                     DefaultTransactionProvider transactionProvider) {
        this.provider = provider;
        this.registrationService = registrationService;
        this.accessoryModule = accessoryModule;
        this.processTracker = processTracker;
        this.transactionProvider = transactionProvider;
    }

    /**
     * Works from an existing transaction, so the workflow is read from the transaction itself
     * rather than from parameters. The cast requires currentTransaction to be a
     * DefaultTransaction, otherwise a ClassCastException is thrown. A null workflow makes the enum
     * switch throw a NullPointerException. The ALTERNATIVE_PAYMENT_METHOD and default branches
     * build the process from the collaborators passed as arguments, not from this factory's
     * fields.
     */
    public StartableTransactionProcess createWorkflowProcess(Transaction currentTransaction, AccessoryParameters accessory, AccessoryModule accessoryModule, DefaultProvider provider, ProcessTracker processTracker, TransactionLocalRegistrationService registrationService, TransactionProcessListener listener, TransactionProcessParameters processParameters) {
        TransactionWorkflowType workflow = ((DefaultTransaction) currentTransaction).getWorkflow();
        switch (workflow) {
            // The barcode process gets the transaction and null transaction parameters, the
            // reverse of the parameter-based charge in createProcessForParameters.
            case ALTERNATIVE_PAYMENT_METHOD:
                return new BarcodeScannerTransactionProcess(currentTransaction, null, accessory, accessoryModule, provider, processTracker, registrationService, listener, new PaymentWorkflowHelperCommon());
            case GIFT_CARD:
                return new ProcessFactory().createProcessFromTransaction(processTracker, this.provider, accessoryModule, currentTransaction, accessory, listener);
            // Every other workflow, for example POS, gets an online card-present process that is
            // handed the transaction as its last argument and null transaction parameters.
            default:
                return new CardPresentTransactionProcess(provider, TransactionMode.ONLINE, accessoryModule, processTracker, null, accessory, processParameters, listener, null, currentTransaction);
        }
    }

    /**
     * Only accepts CYBERSOURCE_TOKEN accounts. For example, an ALIPAY account throws "Cannot
     * create a process for ALIPAY AccountParameters scheme!". It passes null transaction
     * parameters together with the customer identifier, whereas createCardProcessWithAccount
     * passes parameters and a null identifier to the same process class.
     */
    public StartableTransactionProcess createCyberSourceTokenProcess(AccountParameters accountParameters, String customerIdentifier, BasicTransactionProcessWithRegistrationListener listener) {
        if (accountParameters.getScheme() != PaymentDetailsScheme.CYBERSOURCE_TOKEN) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                "Cannot create a process for "+ accountParameters.getScheme() + " AccountParameters scheme!"));
        }
        return new CyberSourceTokenTransactionProcess(provider, processTracker, registrationService, null, accountParameters, customerIdentifier, listener);
    }


    /**
     * Dispatches first on the parameters type and then, for charges, on the workflow. Each branch
     * that runs an ongoing-process check does so before it builds anything, so a conflicting
     * running process stops creation early.
     */
    public StartableTransactionProcess createProcessForParameters(TransactionParameters parameters, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        switch (parameters.getParametersType()) {
            case REFUND:
                // The card check runs before the workflow validation below, so it is applied even
                // to a refund that is then rejected for its workflow.
                transactionProvider.assertCardProcessNotOngoing();
                if (parameters.getWorkflow() == TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD) {
                    throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                        "Cannot create a process for "+ parameters.getParametersType() +" TransactionParameters and "+ parameters.getWorkflow() +" Workflow!"));
                }
                // A refund that references an earlier transaction becomes an online
                // RefundTransactionProcess. Neither accessoryParameters nor processParameters
                // reach it, which the warning reports. Without a reference the refund is
                // standalone and goes through the card-present process with the accessory.
                if (parameters.getReferencedTransactionIdentifier() != null) {
                    Log.w(TransactionProcessFactory.class.getSimpleName(), "Deprecated, accessory parameters are being ignored. Please use refund transaction parameters with the amendTransaction() method.");
                    return new RefundTransactionProcess(provider, TransactionMode.ONLINE, processTracker, parameters, listener);
                } else {
                    return new CardPresentTransactionProcess(provider, TransactionMode.ONLINE, accessoryModule, processTracker, parameters, accessoryParameters, processParameters, listener, null, null);
                }
            // Activation, cash-out and balance inquiry are delegated to ProcessFactory without any
            // ongoing-process check.
            case ACTIVATION:
            case CASHOUT:
            case BALANCE_INQUIRY:
                return new ProcessFactory().createProcessFromParameters(this.processTracker, this.provider, this.accessoryModule, parameters, accessoryParameters, listener);
            case CHARGE:
                // Alternative payment charges check for a running non-card process. Gift card and
                // all other charge workflows check for a running card process.
                switch (parameters.getWorkflow()) {
                    case GIFT_CARD:
                        transactionProvider.assertCardProcessNotOngoing();
                        return new ProcessFactory().createProcessFromParameters(this.processTracker, this.provider, this.accessoryModule, parameters, accessoryParameters, listener);
                    case ALTERNATIVE_PAYMENT_METHOD:
                        transactionProvider.assertNonCardProcessNotOngoing();
                        return new BarcodeScannerTransactionProcess(null, parameters, accessoryParameters, accessoryModule, provider, processTracker, registrationService, listener, new PaymentWorkflowHelperCommon());
                    default:
                        transactionProvider.assertCardProcessNotOngoing();
                        return new CardPresentTransactionProcess(provider, TransactionMode.ONLINE, accessoryModule, processTracker, parameters, accessoryParameters, processParameters, listener, null, null);
                }
            // Any other type, such as CAPTURE or TIP_ADJUST, is rejected here; those types are
            // built by createProcessWithoutAccessory instead.
            default:
                throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                    "Cannot create a process for "+ parameters.getParametersType() +" TransactionParameters!"));
        }
    }

    /**
     * The workflow is checked before the type, so an ALTERNATIVE_PAYMENT_METHOD capture fails with
     * the workflow message, not the type message. Refunds here always become online
     * RefundTransactionProcess, without the deprecation warning. CHARGE and every other type not
     * listed throw.
     */
    public StartableTransactionProcess createProcessWithoutAccessory(TransactionParameters parameters, BasicTransactionProcessListener listener) {
        if (parameters.getWorkflow() == TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                "Cannot create a process for "+ parameters.getParametersType() +" TransactionParameters and "+ parameters.getWorkflow() +" Workflow!"));
        }
        switch (parameters.getParametersType()) {
            case REFUND:
                return new RefundTransactionProcess(provider, TransactionMode.ONLINE, processTracker, parameters, listener);
            case CAPTURE:
                return new CaptureTransactionProcess(provider, processTracker, parameters, listener);
            case TIP_ADJUST:
                return new TipAdjustTransactionProcess(provider, processTracker, parameters, listener);
            default:
                throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                    "Cannot create a process for "+ parameters.getParametersType() +" TransactionParameters!"));
        }
    }

    /**
     * Only two combinations produce a process, and both produce a
     * CyberSourceTokenTransactionProcess with the given parameters and a null customer identifier.
     */
    public StartableTransactionProcess createCardProcessWithAccount(TransactionParameters parameters, AccountParameters account, BasicTransactionProcessWithRegistrationListener listener) {
        TransactionWorkflowType workflow = parameters.getWorkflow();
        PaymentDetailsScheme parameterScheme = parameters.getScheme();
        PaymentDetailsScheme accountScheme = account.getScheme();
        TransactionParameters.Type parametersType = parameters.getParametersType();

        // A scheme on the parameters is optional. When it is present with the
        // ALTERNATIVE_PAYMENT_METHOD workflow, it must be ALIPAY or WECHAT_PAY, or the call throws
        // before either case below is tested.
        if (workflow == TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD && parameterScheme != null) {
            if (!Helper.isInEnum(parameterScheme, PaymentDetailsScheme.ALIPAY, PaymentDetailsScheme.WECHAT_PAY)){
                throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                    "ALTERNATIVE_PAYMENT_METHOD workflow must have either ALIPAY or WECHAT_PAY as a scheme."));
            }
        }

        // This case tests the account's scheme, not the parameters' scheme. Example: a CHARGE with
        // ALTERNATIVE_PAYMENT_METHOD workflow and a WECHAT_PAY account matches.
        boolean isStandaloneCharge = workflow == TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD &&
            parametersType == TransactionParameters.Type.CHARGE &&
            Helper.isInEnum(accountScheme, PaymentDetailsScheme.ALIPAY, PaymentDetailsScheme.WECHAT_PAY);
        // This case ignores the workflow entirely. Example: a REFUND against a CYBERSOURCE_TOKEN
        // account matches, while a REFUND against an ALIPAY account falls through to the exception
        // below.
        boolean isCyberSourceRefund = parametersType == TransactionParameters.Type.REFUND &&
                accountScheme == PaymentDetailsScheme.CYBERSOURCE_TOKEN;

        if (isStandaloneCharge || isCyberSourceRefund) {
            return new CyberSourceTokenTransactionProcess(provider, processTracker, registrationService, parameters, account, null, listener);
        } else {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                "Cannot create a process for "+ parameters.getParametersType() +" TransactionParameters!"));
        }
    }

    /**
     * Takes only a prompt key, with no transaction parameters. It passes this factory itself into
     * the wrapping process, together with a localization provider backed by the LocalizationServer
     * singleton and a new accessory adapter.
     */
    public StartableTransactionProcess createLocalizedProcess(String promptKey, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        return new WrappingLookupTransactionProcess(promptKey, provider, processTracker,
            accessoryParameters, accessoryModule, registrationService, processParameters,
            listener, this, new ServerLocalizationProvider(LocalizationServer.getInstance()), new AccessoryOperationAdapter(new PaymentWorkflowHelperCommon()));
    }

    /**
     * The checks run in order and the first one that fails throws, so only an auto-captured,
     * non-tip-adjustable POS CHARGE gets an OFFLINE card-present process. Calling equals on the
     * constant means a null workflow or type fails its check instead of causing a
     * NullPointerException.
     */
    public StartableTransactionProcess createOfflineStartProcess(TransactionParameters parameters, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        if (!TransactionWorkflowType.POS.equals(parameters.getWorkflow())) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID, String.format("Cannot create an offline start process for workflow %s. The workflow can only be POS.", parameters.getWorkflow())));
        }

        if (!TransactionParameters.Type.CHARGE.equals(parameters.getParametersType())) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID, String.format("Cannot create an offline start process for parameters type %s. The parameters type can only be CHARGE.", parameters.getParametersType())));
        }


        if (parameters.isTipAdjustable()) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID, "Cannot create an offline start process. Tip adjustable charge transactions are not supported in offline mode."));
        }

        // Example: a POS charge with autoCapture false, which is a pre-authorization, passes the
        // checks above and is rejected here.
        if (!parameters.isAutoCapture()) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID, "Cannot create an offline start process. Pre-Authorization is not supported in offline transactions."));
        }
        return new CardPresentTransactionProcess(
                provider, TransactionMode.OFFLINE, accessoryModule, processTracker, parameters, accessoryParameters, processParameters,
                listener, null, null);
    }

    /**
     * Accepts only a POS REFUND that references a transaction, and builds an OFFLINE
     * RefundTransactionProcess from it.
     */
    public StartableTransactionProcess createOfflineAmendmentProcess(TransactionParameters parameters, BasicTransactionProcessListener listener) {
        if (!TransactionWorkflowType.POS.equals(parameters.getWorkflow())) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID, String.format("Cannot create an offline amendment process for workflow %s. The workflow can only be POS.", parameters.getWorkflow())));
        }

        if (!TransactionParameters.Type.REFUND.equals(parameters.getParametersType())) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID, String.format("Cannot create an offline amendment process with parameters type %s. The parameters type can only be REFUND.", parameters.getParametersType())));
        }

        // Both a null identifier and a zero-length identifier count as a standalone refund and are
        // rejected.
        if (parameters.getReferencedTransactionIdentifier() == null || parameters.getReferencedTransactionIdentifier().length() == 0) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID, "Standalone refunds are not supported for offline transactions. You need to pass a referenced transaction ID."));
        }

        return new RefundTransactionProcess(provider, TransactionMode.OFFLINE, processTracker, parameters, listener);
    }
}
