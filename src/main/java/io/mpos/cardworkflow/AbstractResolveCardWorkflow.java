/*
 * Base workflow that reads a card and reports one outcome (success, cancel, upgrade or failure) to
 * an operation listener, while also handling aborts started by the integrator, by the card module
 * or by an accessory disconnect. Setting the operation listener moves the transaction to
 * AWAITING_CARD and hands control to the subclass through startProcessing. Each ending path sets
 * the transaction status and code, then replaces workflowFragment with a step whose callbacks lead
 * to returnFailure, notifyCancel or the abort listener. The abort state is shared by all paths:
 * once it is ABORT, canBeAborted returns false and further abort calls are refused.
 */
package io.mpos.cardworkflow;

import io.mpos.internal.processing.MposOperations;
import io.mpos.flow.Abortable;
import io.mpos.a.m.workflow.AbortTransactionStep;
import io.mpos.a.m.workflow.CardAbortStep;
import io.mpos.a.m.workflow.ErrorStep;
import io.mpos.a.m.workflow.OnlineAuthorizationStep;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessCancelUpgradeFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

import java.util.List;
import java.util.Locale;

/**
 * Workflow that ends in success, cancel, upgrade or failure.
 * 
 */
public abstract class AbstractResolveCardWorkflow extends AbstractPaymentWorkflow implements Abortable, WorkflowInteraction {

	/**
	 * Starts at WAITING_FOR_CARD and changes only through setState or direct writes by subclasses.
	 */
	protected DetectCardState state = DetectCardState.WAITING_FOR_CARD;
	
	/**
	 * Stays null until setOperationListener is called, which is why the notify and return methods
	 * check for null before reporting.
	 */
	private GenericOperationSuccessCancelUpgradeFailureListener<DefaultTransaction, DefaultPaymentDetails> operationListener;
	
	/**
	 * Only NORMAL lets canBeAborted return true; every abort, cancel and error path in this class
	 * switches it to ABORT.
	 */
	private AbortState abortState = AbortState.NORMAL;
	
	private List<PaymentDetailsScheme> validSchemes = PaymentDetailsSchemesContainer.getAllValidSchemes();

	public AbstractResolveCardWorkflow(MposOperations mposOperations,
			Configuration configuration, Locale locale,
			DefaultTransaction transaction, WorkflowContext workflowContext,
			Profiler workflowProfiler, PaymentTextDisplayer textDisplayer) {
		super(mposOperations, configuration, locale, transaction, workflowContext, workflowProfiler, textDisplayer, new PaymentWorkflowHelperCommon());
	}
	
	/**
	 * Called by setOperationListener after the listener is stored, so the subclass can report
	 * results at once.
	 */
	protected abstract void startProcessing();
	
	public void setState(DetectCardState state) {
		this.state = state;
	}

	protected void notifyUpgrade(final UpgradeInfo upgradeInfo) {
		operationListener.onOperationUpgrade(transaction, upgradeInfo);
	}
	
	public void setAbortState(AbortState abortState) {
		// The old abortability is read before the write so that an event is posted only when
		// canBeAborted actually flips: NORMAL to ABORT posts one event carrying false, while ABORT
		// to ABORT posts nothing.
		boolean canBeAborted = canBeAborted();
		this.abortState = abortState;
		if (canBeAborted != canBeAborted()) {
			BusProvider.getInstance().post(new TransactionStateChangedBusEvent(transaction, transaction.getState(), canBeAborted()
					));
		}
	}
	
	/**
	 * Called by abortOnCancel once its abort step succeeds.
	 */
	protected void notifyCancel(AbstractCardProcessingModule.CancelReason cancelReason) {
		// operation listener could theoretically be null
		if (operationListener != null) {
			operationListener.onOperationCancel(transaction);
		}
	}
	
	public void setOperationListener(GenericOperationSuccessCancelUpgradeFailureListener<DefaultTransaction, DefaultPaymentDetails> operationListener) {
		this.operationListener = operationListener;
		// The listener is stored before the state change and processing start, because processing
		// may report an outcome right away.
		transaction.propagateStateChange(TransactionState.AWAITING_CARD);
		startProcessing();
	}

	protected void notifySuccess(final DefaultPaymentDetails paymentDetails) {
		// operation listener could theoretically be null
		if (operationListener != null) {
			operationListener.onOperationSuccess(transaction, paymentDetails);
		}
	}
	
	
	/**
	 * Status and code are set first so that errorTransaction sees ERROR and keeps this code
	 * instead of ERROR_TERMINAL_ERROR.
	 */
	protected void errorWithCode(TransactionStatusDetailsCodes errorCode) {
		transaction.setStatus(TransactionStatus.ERROR);
		transaction.getStatusDetails().setCode(errorCode);
		errorTransaction();
	}

	@Override
	public void abort(AbortListener listener) {
		// Only the first abort proceeds. Once the state is ABORT, later calls fail with
		// TRANSACTION_NO_LONGER_ABORTABLE, reported to the caller that issued them.
		if (abortState == AbortState.ABORT) {
			if (listener != null) {
				listener.failure(new DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE));
			}
			return;
		}
		// Store the listener only for the abort that proceeds.
		this.abortListener = listener;
		// Marks the workflow as no longer abortable before stopping the current step, so a second
		// abort arriving during this teardown is refused.
		setAbortState(AbortState.ABORT);
		if (workflowFragment != null) {
			workflowFragment.abort();			
		}
		// Resets the accessory modules before the abort sequence of card step then gateway step
		// begins.
		transaction.getAccessory().resetModules();
		internalAbortTransactionTriggeredByIntegrator();		
	}
	
	/**
	 * Unlike abort, this path does not check the abort state and does not reset the modules; it
	 * goes straight to the disconnect handling.
	 */
	@Override
	public void abortAsResultOfAccessoryDisconnect() {		
		setAbortState(AbortState.ABORT);
		if (workflowFragment != null) {
			workflowFragment.abort();			
		}
		internalAbortTransactionAsResultOfAccessoryDisconnect();
	}
	
	@Override
	protected void abortTransaction() {
		// An existing ERROR code is kept; any other status becomes ERROR with
		// ABORTED_SHOPPER_ABORTED.
		if (transaction.getStatus() != TransactionStatus.ERROR) {
			transaction.setStatus(TransactionStatus.ERROR);
			transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
		}
		setAbortState(AbortState.ABORT);
		workflowFragment = new AbortTransactionStep(transaction, 
				this,
				new WorkflowFragmentListener() {
					
			@Override
			public void success() {
				returnFailure(transaction.getError());
			}
			
			@Override
			public void failure(MposError error) {
				// errorTransaction keeps the ERROR status and code already set here and reports
				// the failure itself.
				errorTransaction();
			}
		}, new PaymentWorkflowHelperCommon());
		workflowFragment.start();
	}
	
	@Override
	protected void abortTransaction(TransactionStatusDetailsCodes statusDetailCode) {
		// Overwriting status with ERROR first makes abortTransaction keep this code rather than
		// replace it.
		transaction.setStatus(TransactionStatus.ERROR);
		transaction.getStatusDetails().setCode(statusDetailCode);
		abortTransaction();
	}
	
	protected void abortOnCancel(final AbstractCardProcessingModule.CancelReason cancelReason) {
		
		transaction.setStatus(TransactionStatus.ABORTED);	
		setAbortState(AbortState.ABORT);
		
		
		// Only CARD_REMOVED and USER_CANCELED set a code; any other reason keeps whatever code the
		// transaction already had.
		if (cancelReason == AbstractCardProcessingModule.CancelReason.CARD_REMOVED) {
			transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_SHOPPER_REMOVED_CARD);
		} else if (cancelReason == AbstractCardProcessingModule.CancelReason.USER_CANCELED) {
			transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
		}
		
		workflowFragment = new AbortTransactionStep(transaction
				, this
				, new WorkflowFragmentListener() {
					
					@Override
					public void success() {
						notifyCancel(cancelReason);
					}
					
					@Override
					public void failure(MposError error) {
						// The status is ABORTED here, not ERROR, so errorTransaction rewrites it
						// to ERROR with ERROR_TERMINAL_ERROR.
						errorTransaction();						
					}
				}, new PaymentWorkflowHelperCommon());
		workflowFragment.start();
	}
	
	@Override
	public boolean canBeAborted() {
		return abortState == AbortState.NORMAL;
	}

	@Override
	public void continueWithAction(TransactionAction action,
			TransactionActionResponse actionResponse) {
		// Modules receive the action before the current step does.
		internalDistributeToModules(action, actionResponse);
		
		if (workflowFragment != null) {
			workflowFragment.onAction(action, actionResponse);			
		}
	}

	@Override
	protected void errorTransaction() {
		
		setAbortState(AbortState.ABORT);
		
		// A status that is already ERROR keeps its specific code; ABORTED or any other status
		// becomes ERROR with ERROR_TERMINAL_ERROR.
		if(transaction.getStatus() != TransactionStatus.ERROR) {
			transaction.setStatus(TransactionStatus.ERROR);
			transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR);
		}
		
		workflowFragment = new ErrorStep(transaction, this, new WorkflowFragmentListener() {
			
			@Override
			public void success() {
				// The operation listener gets the transaction's error whether the error step
				// succeeds or fails.
				returnFailure(transaction.getError());
			}
			
			@Override
			public void failure(MposError error) {
				returnFailure(transaction.getError());
			}
		}, new PaymentWorkflowHelperCommon());
		workflowFragment.start();
	}

	@Override
	public void internalAbortTransactionAsResultOfAccessoryDisconnect() {
		Log.d("AbstractResolveCardWorkflow", "aborting because of disconnect");
		// Status and code are overwritten unconditionally, even if an earlier path already set
		// them.
		transaction.setStatus(TransactionStatus.ERROR);
		transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR);

		workflowFragment = new OnlineAuthorizationStep(transaction, this, new WorkflowFragmentListener() {
			@Override
			public void success() {
				// Both outcomes of the step report the same ACCESSORY_ERROR, so the step's own
				// result is never passed on.
				returnFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected"));
			}

			@Override
			public void failure(MposError error) {
				returnFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected"));
			}
		});
		workflowFragment.start();
	}

	@Override
	public void internalAbortTransactionTriggeredByIntegrator() {
		// An integrator abort always starts on the device; the gateway step follows in
		// internalAbortTransactionTriggeredByIntegrator_onDevice.
		internalAbortTransactionTriggeredByIntegrator_onDevice();
	}

	@Override
	public void internalAbortTransactionTriggeredByIntegrator_atGateway() {
		Log.d("AbstractResolveCardWorkflow", "aborting at gateway");
		transaction.setStatus(TransactionStatus.ABORTED);
		transaction.getStatusDetails().setCode(
				TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
		workflowFragment = new AbortTransactionStep(transaction, this, new WorkflowFragmentListener() {
			@Override
			public void success() {
				// The operation listener learns of the abort before the abort listener is told it
				// succeeded.
				returnFailure(new DefaultMposError(ErrorType.TRANSACTION_ABORTED));				
				returnAbortSuccess();
			}

			@Override
			public void failure(MposError error) {
				// The abort listener hears of the failure first; errorTransaction then turns the
				// ABORTED status into ERROR with ERROR_TERMINAL_ERROR.
				returnAbortFailure(error);
				errorTransaction();
			}
		}, new PaymentWorkflowHelperCommon());
		workflowFragment.start();
	
	}


	@Override
	protected void internalAbortTransactionTriggeredByIntegrator_onDevice() {
		Log.d("AbstractResolveCardWorkflow", "aborting on device");
		// The card step's result is ignored: success and failure both go on to the gateway abort.
		workflowFragment = new CardAbortStep(transaction, this, new WorkflowFragmentListener() {
			@Override
			public void success() {
				internalAbortTransactionTriggeredByIntegrator_atGateway();
			}

			@Override
			public void failure(MposError error) {
				internalAbortTransactionTriggeredByIntegrator_atGateway();
			}
		});
		workflowFragment.start();
	}

	@Override
	protected void returnAbortFailure(MposError e) {
		// abortListener is set only by abort, so it is null for cancel, error and disconnect paths
		// unless an earlier abort stored one.
		if (abortListener != null) {
			abortListener.failure(e);
		}
	}

	@Override
	protected void returnAbortSuccess() {
		// Called only after the gateway abort step succeeds, which follows the failure report to
		// the operation listener.
		if (abortListener != null) {
			abortListener.success();
		}
	}

	@Override
	protected void returnFailure(MposError e) {
		// operation listener could theoretically be null
		if (operationListener != null) {
			operationListener.onOperationFailure(transaction, e);
		}		
	}
	
}
