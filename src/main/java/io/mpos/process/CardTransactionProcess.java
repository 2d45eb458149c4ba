/*
 * Runs a card transaction as a chain of asynchronous steps: connect to the accessory, check it for
 * updates, register the transaction when none was supplied, execute it, then disconnect. Each step
 * is begun through startStep and answers through a callback; each result handler first calls
 * clearCurrentStep and then picks the next step from the SUCCESS, FAILED or ABORTED status. Shared
 * state lives in transactionData (type, transaction, accessory) and in detailsNotifier (process
 * details, error flag, listener). Failures and aborts record their state and lead to
 * disconnectFromAccessory, and the handled paths end in finishProcess, which builds the final
 * prompt, stops profiling and clears the tracker's ongoing-card flag.
 */
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.process.details.TransactionProcessStateHolder;
import io.mpos.process.helpers.ProcessContext;
import io.mpos.process.steps.AbortTransactionStep;
import io.mpos.process.steps.ConnectToAccessoryStep;
import io.mpos.process.steps.DisconnectFromAccessoryStep;
import io.mpos.process.steps.ExecuteTransactionStep;
import io.mpos.process.steps.ProcessStatus;
import io.mpos.process.steps.RegisterTransactionStep;
import io.mpos.core.process.steps.TransactionData;
import io.mpos.process.steps.UpdateAccessoryStep;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;

public class CardTransactionProcess extends BaseTransactionProcess {

	private static String processName = "p";

	/**
	 * Holds the type, the transaction and the connected accessory for this run; later steps read
	 * the accessory and transaction from here, and cleanup resets it when the process finishes.
	 */
	private final TransactionData transactionData;
	private final ProcessTracker tracker;
	private final ConnectToAccessoryStep connectStep;
	private final UpdateAccessoryStep updateStep;
	private final RegisterTransactionStep registerStep;
	private final ExecuteTransactionStep executeStep;
	private final DisconnectFromAccessoryStep disconnectStep;
	private final AbortTransactionStep abortStep;
	private final Profiler profiler;
	/**
	 * Keeps the process details and error flag that finishProcess inspects; it is built with the
	 * event dispatcher and listener and is registered on the ProcessContext in both constructors.
	 */
	private final TransactionProcessStateHolder detailsNotifier;

	/**
	 * Used when a transaction already exists: registerStep stays null and the transaction is
	 * stored up front, so registerOrExecute skips registration and goes straight to
	 * executeTransaction. The cast to DefaultTransaction throws ClassCastException for any other
	 * Transaction implementation.
	 */
	CardTransactionProcess(ProcessTracker tracker, ConnectToAccessoryStep connectStep, UpdateAccessoryStep updateStep, ExecuteTransactionStep executeStep,
			DisconnectFromAccessoryStep disconnectStep, AbortTransactionStep abortTransactionStep, Transaction transaction, ProcessContext processContext,
			EventDispatcher eventDispatcher, TransactionProcessListener transactionProcessListener) {
		super(processName);
		this.detailsNotifier = new TransactionProcessStateHolder(processName, this, eventDispatcher, transactionProcessListener);

		this.transactionData = new TransactionData();
		this.tracker = tracker;
		this.profiler = Profiler.getInstance();

		this.connectStep = connectStep;
		this.updateStep = updateStep;
		this.registerStep = null;
		this.executeStep = executeStep;
		this.disconnectStep = disconnectStep;
		this.abortStep = abortTransactionStep;
		this.transactionData.setType(transaction.getType());
		this.transactionData.setTransaction((DefaultTransaction) transaction);

		processContext.addListener(detailsNotifier);
		// The INITIALIZED state is published at construction, before start is called.
		detailsNotifier.updateStateByDetails(TransactionProcessDetailsStateDetails.INITIALIZED, transactionData.getType());
		detailsNotifier.setTransaction(transaction);
	}

	/**
	 * Used when only a type is known: the transaction stays null until the register step succeeds,
	 * so registerOrExecute runs registerStep after the update check.
	 */
	CardTransactionProcess(ProcessTracker tracker, ConnectToAccessoryStep connectStep, UpdateAccessoryStep updateStep, RegisterTransactionStep registerStep,
			ExecuteTransactionStep executeStep, DisconnectFromAccessoryStep disconnectStep, AbortTransactionStep abortTransactionStep,
			TransactionType transactionType, ProcessContext processContext, EventDispatcher eventDispatcher,
			TransactionProcessListener transactionProcessListener) {
		super(processName);
		this.detailsNotifier = new TransactionProcessStateHolder(processName, this, eventDispatcher, transactionProcessListener);

		this.transactionData = new TransactionData();
		this.tracker = tracker;
		this.profiler = Profiler.getInstance();

		this.connectStep = connectStep;
		this.updateStep = updateStep;
		this.registerStep = registerStep;
		this.executeStep = executeStep;
		this.disconnectStep = disconnectStep;
		this.abortStep = abortTransactionStep;
		this.transactionData.setType(transactionType);

		processContext.addListener(detailsNotifier);
		detailsNotifier.updateStateByDetails(TransactionProcessDetailsStateDetails.INITIALIZED, transactionData.getType());
	}

	public static CardTransactionProcess create(ProcessTracker tracker, ConnectToAccessoryStep connectStep, UpdateAccessoryStep updateStep,
			ExecuteTransactionStep executeTransactionStep, DisconnectFromAccessoryStep disconnectStep, AbortTransactionStep abortTransactionStep,
			Transaction transaction, ProcessContext processContext, EventDispatcher eventDispatcher,
			TransactionProcessListener transactionProcessListener) {
		return new CardTransactionProcess(tracker, connectStep, updateStep, executeTransactionStep, disconnectStep, abortTransactionStep, transaction,
				processContext, eventDispatcher, transactionProcessListener);
	}

	public static CardTransactionProcess create(ProcessTracker tracker, ConnectToAccessoryStep connectStep, UpdateAccessoryStep updateStep,
			RegisterTransactionStep registerTransactionStep, ExecuteTransactionStep executeTransactionStep, DisconnectFromAccessoryStep disconnectStep,
			AbortTransactionStep abortTransactionStep, TransactionType transactionType, ProcessContext processContext, EventDispatcher eventDispatcher,
			TransactionProcessListener transactionProcessListener) {
		return new CardTransactionProcess(tracker, connectStep, updateStep, registerTransactionStep, executeTransactionStep, disconnectStep, abortTransactionStep,
				transactionType, processContext, eventDispatcher, transactionProcessListener);
	}

	/**
	 * Whether the abort step succeeded or failed, the process continues the same way, through
	 * abortProcess to the disconnect; any other status is treated as an internal inconsistency and
	 * throws.
	 */
	private void onAbortStepResult(AbortTransactionStep.AbortResult result) {
		clearCurrentStep();
		switch (result.getStatus()) {
		case SUCCESS:
		case FAILED:
			abortProcess();
			break;
		default:
			throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Invalid state return by abort process step");
		}
	}

	/**
	 * Handles the update check that follows a successful connect. A failure records the error as
	 * conclusive (false) and disconnects, since an accessory is stored at this point; an abort
	 * goes through abortProcess, which also disconnects.
	 */
	private void onUpdateResult(ProcessStatus status) {
		clearCurrentStep();
		switch (status.getStatus()) {
		case SUCCESS:
			logger.debug("accessory update succeeded.");
			registerOrExecute();
			break;
		case FAILED:
			logger.debug(String.format("accessory update failed '%s'", status.getError()));
			detailsNotifier.setErrorState(status.getError(), false, transactionData.getType());
			disconnectFromAccessory();
			break;
		case ABORTED:
			logger.debug("accessory update aborted.");
			abortProcess();
			break;
		default:
			break;
		}
	}

	/**
	 * The disconnect outcome is not inspected: success and failure both finish the process, so a
	 * failed disconnect does not change the recorded transaction result.
	 */
	private void onDisconnectResult(DisconnectFromAccessoryStep.DisconnectResult status) {
		clearCurrentStep();
		finishProcess();
	}

	/**
	 * Only the ABORTED branch stores the returned transaction here; FAILED hands it to
	 * onTransactionFailed, which stores it only when non-null, and SUCCESS keeps the transaction
	 * already held in transactionData.
	 */
	private void onExecuteResult(ExecuteTransactionStep.ExecuteResult result) {
		clearCurrentStep();
		switch (result.getStatus()) {
		case SUCCESS:
			disconnectFromAccessory();
			break;
		case FAILED:
			onTransactionFailed(result.getTransaction(), result.getError());
			break;
		case ABORTED:
			transactionData.setTransaction((DefaultTransaction) result.getTransaction());
			detailsNotifier.setTransaction(result.getTransaction());
			abortProcess();
			break;
		default:
			break;
		}
	}

	/**
	 * A successful registration replaces the null transaction with the registered one, reports it
	 * as registered, attaches gift-card payment details and executes it. On ABORTED with no
	 * transaction returned there is nothing to pass to the abort step, so the process is simply
	 * aborted; otherwise the abort step runs with MERCHANT_ABORTED first.
	 */
	private void onRegisterResult(RegisterTransactionStep.RegisterResult result) {
		clearCurrentStep();
		switch (result.getStatus()) {
		case SUCCESS:
			transactionData.setTransaction(result.getTransaction());
			detailsNotifier.setTransaction(result.getTransaction());
			detailsNotifier.onRegistered();
			updateTransactionWithPaymentDetails();
			executeTransaction();
			break;
		case FAILED:
			onTransactionFailed(result.getTransaction(), result.getError());
			break;
		case ABORTED:
			if (result.getTransaction() == null) {
				abortProcess();
			} else {
				abortTransaction(result.getTransaction(), AbortReason.MERCHANT_ABORTED);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The error counts as inconclusive only when the returned transaction has status INCONCLUSIVE;
	 * without a transaction it is always conclusive. The disconnect follows in both cases.
	 */
	private void onTransactionFailed(Transaction transaction, MposError error) {
		logger.info("transactionFailed", transaction, error);
		if (transaction != null) {
			detailsNotifier.setErrorState(error, transaction.getStatus() == TransactionStatus.INCONCLUSIVE, transactionData.getType());
			transactionData.setTransaction((DefaultTransaction) transaction);
		} else {
			detailsNotifier.setErrorState(error, false, transactionData.getType());
		}
		disconnectFromAccessory();
	}

	/**
	 * The abort step's result arrives in onAbortStepResult, which then leads to abortProcess.
	 */
	private void abortTransaction(Transaction transaction, AbortReason abortReason) {
		logger.info("abortProcess");
		startStep(abortStep);
		abortStep.abort(transaction, abortReason, result -> onAbortStepResult(result));
	}

	/**
	 * A failed connect goes straight to finishProcess instead of disconnecting, because no
	 * accessory was stored; success saves the accessory that the update, execute and disconnect
	 * steps and getAccessory read.
	 */
	private void onConnectResult(ProcessStatus result) {
		clearCurrentStep();
		switch (result.getStatus()) {
		case SUCCESS:
			logger.debug("accessory connect success");
			transactionData.setAccessory(result.getAccessory());
			checkAccessoryUpdates();
			break;
		case FAILED:
			logger.debug(String.format("accessory connect failed '%s'", result.getError()));
			detailsNotifier.setErrorState(result.getError(), false, transactionData.getType());
			finishProcess();
			break;
		case ABORTED:
			logger.debug("accessory connect aborted");
			abortProcess();
			break;
		default:
			break;
		}
	}

	private void connectToAccessory() {
		logger.debug("connectToAccessory");
		startStep(connectStep);
		connectStep.begin(transactionData.getType(), result -> onConnectResult(result));
	}

	/**
	 * Needs the accessory saved by onConnectResult, so it only runs after a successful connect.
	 */
	private void checkAccessoryUpdates() {
		logger.debug("checkForAccessoryUpdates");
		startStep(updateStep);
		updateStep.start(transactionData.getType(), transactionData.getAccessory(), result -> onUpdateResult(result));
	}

	/**
	 * Branch point between the two construction modes: a null transaction means the type-only
	 * constructor was used and registration is needed first.
	 */
	private void registerOrExecute() {
		if (transactionData.getTransaction() == null) {
			registerTransaction();
		} else {
			executeTransaction();
		}
	}

	private void registerTransaction() {
		logger.info("registerTransaction");
		startStep(registerStep);
		registerStep.begin(result -> onRegisterResult(result));
	}

	private void executeTransaction() {
		logger.info("executeTransaction");
		startStep(executeStep);
		executeStep.begin(transactionData.getTransaction(), transactionData.getAccessory(), result -> onExecuteResult(result));
	}

	/**
	 * Skips the disconnect step when no accessory was stored, for example after a failed or
	 * aborted connect, and finishes directly; otherwise finishProcess is reached from
	 * onDisconnectResult.
	 */
	private void disconnectFromAccessory() {
		logger.info("disconnectFromAccessory");
		if (getAccessory() == null) {
			finishProcess();
			return;
		}

		startStep(disconnectStep);
		disconnectStep.begin(getAccessory(), result -> onDisconnectResult(result));
	}

	/**
	 * Replaces the registered transaction's payment details with a fresh DefaultPaymentDetails
	 * marked GIFT_CARD; it relies on onRegisterResult having stored a non-null transaction just
	 * before.
	 */
	private void updateTransactionWithPaymentDetails() {
		logger.info("updateTransactionWithPaymentDetails");
		DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
		paymentDetails.setWorkflowType(TransactionWorkflowType.GIFT_CARD);
		transactionData.getTransaction().setPaymentDetails(paymentDetails);
	}

	/**
	 * Records ABORTED first so that finishProcess, reached after the disconnect, sees a
	 * non-APPROVED state and takes the localized-prompt branch.
	 */
	private void abortProcess() {
		logger.info("abortProcess");
		detailsNotifier.updateState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
		disconnectFromAccessory();
	}

	/**
	 * Builds the final user-facing information only when no error was recorded. For APPROVED,
	 * CHARGE and BALANCE_INQUIRY show the transaction amount only when the status code is
	 * APPROVED_PARTIALLY and otherwise the gift card's current balance, so a charge of 5.00
	 * leaving a balance of 15.00 shows 15.00; CASHOUT shows the previous balance; both use the
	 * gift card currency, while other types keep the transaction amount and currency.
	 */
	private void finishProcess() {
		Transaction transaction = transactionData.getTransaction();
		if (!detailsNotifier.hasError()) {
			if (detailsNotifier.getDetails().getState() == TransactionProcessDetailsState.APPROVED) {
				BigDecimal displayAmount = transaction.getAmount();
				Currency displayCurrency = transaction.getCurrency();
				switch (transaction.getType()) {
				case BALANCE_INQUIRY:
				case CHARGE:
					displayAmount = transaction.getStatusDetails()
							.getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY ? transaction.getAmount()
									: transaction.getGiftCardDetails().getCurrentBalance();
					displayCurrency = transaction.getGiftCardDetails().getCurrency();
					break;
				case CASHOUT:
					displayAmount = transaction.getGiftCardDetails().getPreviousBalance();
					displayCurrency = transaction.getGiftCardDetails().getCurrency();
					break;
				default:
					break;
				}

				String amountWithCurrency = new CurrencyWrapper(displayCurrency).formatAmountAndCurrency(displayAmount);
				detailsNotifier.refreshInformation(new String[] { amountWithCurrency });
			} else {
				// Only a DECLINED state passes a serialized status details code to the prompt;
				// other states, such as ABORTED, pass null.
				String statusDetailsCode = null;
				if (detailsNotifier.getDetails().getState() == TransactionProcessDetailsState.DECLINED) {
					statusDetailsCode = TransactionStatusDetailsCodesSerializer.getInstance()
							.serialize(transaction.getStatusDetails().getCode());
				}
				detailsNotifier.updateLocalizedPrompt(transactionData.getType(), statusDetailsCode);
			}
		}

		// The measurement begun in start is closed and persisted on every exit, with or without
		// error, and the tracker flag set in start is cleared before completion is reported.
		profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS,
				profiler.createTransactionMessage("completed", transaction));
		profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
		tracker.setCardProcessOngoing(false);
		detailsNotifier.onCompleted();
		cleanup();
	}

	/**
	 * transactionData is reset before the base-class cleanup runs.
	 */
	@Override
	protected void cleanup() {
		transactionData.reset();
		super.cleanup();
	}

	/**
	 * The card-entry callbacks below have empty bodies: none of this process's steps asks for
	 * credit/debit, DCC, identity, signature or application selection, so these calls have no
	 * effect.
	 */
	@Override
	public void continueCreditDebitSelectionWithCredit() {
	}

	@Override
	public void continueCreditDebitSelectionWithDebit() {
	}

	@Override
	public void continueDccSelectionWithConvertedAmount() {
	}

	@Override
	public void continueDccSelectionWithOriginalAmount() {
	}

	@Override
	public void continueWithCustomerIdentityVerified(boolean outcome) {
	}

	@Override
	public void continueWithCustomerSignature(byte[] signatureData, boolean isAlreadyCompressed) {
	}

	@Override
	public void continueWithCustomerSignatureOnReceipt() {
	}

	@Override
	public void continueWithSelectedApplication(ApplicationInformation applicationInformation) {
	}

	@Override
	public Accessory getAccessory() {
		return transactionData.getAccessory();
	}

	@Override
	public TransactionProcessDetails getDetails() {
		return detailsNotifier.getDetails();
	}

	@Override
	public Transaction getTransaction() {
		return transactionData.getTransaction();
	}

	/**
	 * Detaches the listener from detailsNotifier only; the running steps are not affected.
	 */
	@Override
	public void removeTransactionProcessListener() {
		detailsNotifier.setListener(null);
	}

	@Override
	public void setTransactionProcessListener(TransactionProcessListener listener) {
		detailsNotifier.setListener(listener);
	}

	/**
	 * Profiling is reset and begun and the tracker flag set before connectToAccessory, because
	 * finishProcess, reachable from the first callback, ends that measurement and clears the flag.
	 */
	@Override
	public void start() {
		logger.info("Starting process with transaction type " + transactionData.getType());
		super.start();
		profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, TransactionMode.ONLINE);
		profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS,
				"starting transaction using process " + getClass().getSimpleName());
		tracker.setCardProcessOngoing(true);
		connectToAccessory();
	}

}
