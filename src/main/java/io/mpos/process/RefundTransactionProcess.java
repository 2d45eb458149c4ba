/*
 * Refunds a referenced transaction through the provider, online or offline according to the mode,
 * with no accessory involved. start opens a profiling measurement, counts the process on the
 * tracker, registers refundListener and sends the refund request; the provider's approved,
 * declined or failure callback, when it matches this refund, updates detailsNotifier and calls
 * completeProcess. completeProcess closes the measurement, reports completion and, through
 * release, unregisters the listener and decrements the tracker, undoing what start set up.
 * Aborting is not supported.
 */
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.localization.ErrorStatusMapper;
import io.mpos.localization.LocalizationArrayProvider;
import io.mpos.localization.ServerLocalizationProvider;
import io.mpos.process.details.ProcessDetailsHelper;
import io.mpos.process.details.ProcessDetailsMapper;
import io.mpos.process.details.TransactionProcessStateHolder;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.RefundTransactionListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters;

public class RefundTransactionProcess extends AbstractTransactionProcess {

	private TransactionParameters parameters;
	private DefaultProvider provider;
	private ProcessTracker tracker;
	private Profiler profiler = Profiler.getInstance();
	private TransactionMode mode;
	/**
	 * Null until an approved or declined callback for this refund arrives; a failure leaves it
	 * null.
	 */
	private Transaction transaction;
	private TransactionProcessStateHolder detailsNotifier;
	/**
	 * The approved and declined callbacks act only on a transaction whose identifier equals the
	 * referenced transaction identifier, and the failure callback only on parameters equal to this
	 * process's, so callbacks for other refunds are ignored.
	 */
	private RefundTransactionListener refundListener = new RefundTransactionListener() {
		@Override
		public void onRefundTransactionApproved(Transaction transaction) {
			if (RefundTransactionProcess.this.parameters.getReferencedTransactionIdentifier().equals(transaction.getIdentifier())) {
				RefundTransactionProcess.this.transaction = transaction;
				TransactionProcessDetailsState transactionProcessDetailsState = TransactionProcessDetailsState.APPROVED;
				TransactionProcessDetailsStateDetails transactionProcessDetailsStateDetails = TransactionProcessDetailsStateDetails.APPROVED;
				// A transaction in offline mode is reported as ACCEPTED instead of APPROVED.
				if (transaction.getMode() == TransactionMode.OFFLINE) {
					transactionProcessDetailsState = TransactionProcessDetailsState.ACCEPTED;
					transactionProcessDetailsStateDetails = TransactionProcessDetailsStateDetails.ACCEPTED;
				}

				detailsNotifier.setTransaction(transaction);
				detailsNotifier.updateStateLocalized(transactionProcessDetailsState, transactionProcessDetailsStateDetails, TransactionType.REFUND, resolveWorkflowType());
				completeProcess();
			}
		}

		@Override
		public void onRefundTransactionDeclined(Transaction transaction) {
			if (RefundTransactionProcess.this.parameters.getReferencedTransactionIdentifier().equals(transaction.getIdentifier())) {
				RefundTransactionProcess.this.transaction = transaction;
				detailsNotifier.setTransaction(transaction);
				detailsNotifier.updateStateLocalized(ProcessDetailsMapper.getState(TransactionProcessDetailsStateDetails.DECLINED),
						TransactionProcessDetailsStateDetails.DECLINED, TransactionType.REFUND, resolveWorkflowType());
				completeProcess();
			}
		}

		@Override
		public void onRefundTransactionFailure(TransactionParameters transactionParameters, MposError error, Transaction transaction) {
			if (RefundTransactionProcess.this.parameters.equals(transactionParameters)) {
				// A server error marks the failure as inconclusive.
				boolean inconclusive = ErrorStatusMapper.isServerError(error);
				detailsNotifier.setErrorStateForWorkflow(error, inconclusive,
						ProcessDetailsHelper.getTransactionType(RefundTransactionProcess.this.parameters), resolveWorkflowType());
				completeProcess();
			}
		}
	};

	public RefundTransactionProcess(Provider provider, TransactionMode mode, ProcessTracker tracker, TransactionParameters parameters, BasicTransactionProcessListener transactionProcessListener) {
		this(provider, mode, tracker, parameters, transactionProcessListener, new ServerLocalizationProvider(LocalizationServer.getInstance()));
	}

	/**
	 * Requires a referenced transaction identifier and a non-null provider; casting null to
	 * DefaultProvider yields null, so the check after the cast still catches a missing provider.
	 * The event dispatcher comes from the provider's platform toolkit.
	 */
	public RefundTransactionProcess(Provider provider, TransactionMode mode, ProcessTracker tracker, TransactionParameters parameters, BasicTransactionProcessListener transactionProcessListener, LocalizationArrayProvider localizationArrayProvider) {
		this.mode = mode;
		this.tracker = tracker;
		this.parameters = parameters;
		if (parameters.getReferencedTransactionIdentifier() == null) {
			throw new IllegalArgumentException("Refund transaction process requires TransactionParameters with a referenced transaction.");
		}
		this.provider = (DefaultProvider) provider;
		if (this.provider == null) {
			throw new IllegalStateException("No provider to work with. You have to create a TransactionProvider first.");
		}

		EventDispatcher eventDispatcher = this.provider.getPlatformToolkit().getEventDispatcher();
		this.detailsNotifier = new TransactionProcessStateHolder("CaptureTransactionProcess", this, eventDispatcher, transactionProcessListener, localizationArrayProvider);

		detailsNotifier.updateStateByDetails(TransactionProcessDetailsStateDetails.INITIALIZED, TransactionType.REFUND);
	}

	/**
	 * PROCESSING is published before the request because the outcome arrives later through
	 * refundListener.
	 */
	private void executeRefund() {
		detailsNotifier.updateStateLocalized(ProcessDetailsMapper.getState(TransactionProcessDetailsStateDetails.PROCESSING),
				TransactionProcessDetailsStateDetails.PROCESSING, TransactionType.REFUND, resolveWorkflowType());
		if (mode == TransactionMode.ONLINE) {
			provider.refundTransaction(parameters);
		} else {
			provider.refundTransactionOffline(parameters);
		}
	}

	/**
	 * Undoes the listener registration and the tracker increment made in start.
	 */
	private void release() {
		provider.removeTransactionRefundListener(refundListener);
		tracker.decrementNonCardProcessOngoing();
	}

	/**
	 * The returned transaction's workflow takes precedence over the parameters' one; before any
	 * callback, or after a failure, the parameters' workflow is used, and null is returned when
	 * neither has one.
	 */
	private TransactionWorkflowType resolveWorkflowType() {
		if (transaction != null && transaction instanceof DefaultTransaction && ((DefaultTransaction) transaction).getWorkflow() != null) {
			return ((DefaultTransaction) transaction).getWorkflow();
		} else if (parameters != null && parameters.getWorkflow() != null) {
			return parameters.getWorkflow();
		}
		return null;
	}

	/**
	 * The profiler message includes the transaction status only when an approved or declined
	 * callback stored a transaction.
	 */
	protected void completeProcess() {
		if (transaction != null) {
			profiler.endMeasurement(Profiler.Category.TRANSACTION_REFUND,
					"completed transaction with result " + transaction.getStatus());
		} else {
			profiler.endMeasurement(Profiler.Category.TRANSACTION_REFUND,
					"completed without transaction");
		}

		profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
		detailsNotifier.onCompleted();
		release();
	}

	@Override
	public boolean canBeAborted() {
		return false;
	}

	@Override
	public Accessory getAccessory() {
		return null;
	}

	@Override
	public TransactionProcessDetails getDetails() {
		return detailsNotifier.getDetails();
	}

	@Override
	public Transaction getTransaction() {
		return transaction;
	}

	@Override
	public void removeTransactionProcessListener() {
		detailsNotifier.setListener(null);
	}

	@Override
	public boolean requestAbort() {
		return false;
	}

	@Override
	public void setTransactionProcessListener(TransactionProcessListener listener) {
		detailsNotifier.setListener(listener);
	}

	/**
	 * The listener is registered before executeRefund so it is already in place when the provider
	 * request is made.
	 */
	@Override
	public void start() {
		profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, mode);
		profiler.beginMeasurement(Profiler.Category.TRANSACTION_REFUND,
				"starting transaction refund using process RefundTransactionProcess");
		tracker.incrementNonCardProcessOngoing();
		provider.addTransactionRefundListener(refundListener);
		executeRefund();
	}
}
