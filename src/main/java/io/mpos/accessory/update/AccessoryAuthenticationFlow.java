/*
 * Runs accessory authentication as a chain of five asynchronous steps, each started only from the
 * success callback of the one before it. The provider returns a nonce, the accessory's security
 * module turns it into a challenge, the provider answers that challenge with a secured nonce, the
 * security module completes it, and the provider verifies the result. The accessory shows
 * AUTHENTICATING while the chain runs and is set back to IDLE when it ends. Every failure callback
 * goes to failWithError, so an error at any step stops the chain and reaches the stored listener.
 */
package io.mpos.accessory.update;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.flow.AbstractFlow;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;

/**
 * Accessory Authentication Flow
 */
public class AccessoryAuthenticationFlow extends AbstractFlow {

    /**
     * Provider side of the exchange: it hands out the nonce, answers the challenge and does the
     * final verification, while the accessory's security module handles the two steps in between.
     */
    private final BaseAccessoryProvider transaction;
    private final AbstractPaymentAccessory accessory;
    /**
     * Set by authenticate and read only when the chain ends; if it is null, the only visible
     * result of a run is the accessory state going back to IDLE.
     */
    private GenericOperationSuccessFailureListener<AbstractFlow, Void> listener;

    public AccessoryAuthenticationFlow(BaseAccessoryProvider transaction, AbstractPaymentAccessory accessory, WorkflowContext fragmentFactory, Profiler profiler) {
        super(fragmentFactory, profiler);
        this.transaction = transaction;
        this.accessory = accessory;
    }

    /**
     * The state is changed before the first request so that observers see AUTHENTICATING for the
     * whole chain; calling this again replaces the listener that will receive the outcome.
     */
    public void authenticate(GenericOperationSuccessFailureListener<AbstractFlow, Void> listener) {
        this.listener = listener;
        accessory.propagateAccessoryState(AccessoryState.AUTHENTICATING);

        startPayment();

    }

    private void startPayment() {
        // The nonce bytes returned here are the only input to the accessory-side challenge.
        transaction.requestAuthenticationNonce(accessory, new GenericOperationSuccessFailureListener<PaymentAccessory, byte[]>() {
            @Override
            public void onOperationFailure(PaymentAccessory accessory, MposError error) {
                failWithError(error);
            }

            @Override
            public void onOperationSuccess(PaymentAccessory accessory, byte[] operationResult) {
                startChallenge(operationResult);
            }
        });
    }

    private void startChallenge(final byte[] nonce) {
        accessory.getSecurityModule().startAuthenticationChallenge(nonce, new GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failWithError(error);
            }

            @Override
            public void onOperationSuccess(Accessory readingDevice, AuthenticationChallenge operationResult) {
                sendChallenge(operationResult);
            }
        });
    }

    private void sendChallenge(AuthenticationChallenge authenticationChallenge) {
        // On success the provider returns the secured nonce bytes that the accessory needs to
        // complete the challenge.
        transaction.sendAuthenticationChallenge(accessory, authenticationChallenge, new GenericOperationSuccessFailureListener<PaymentAccessory, byte[]>() {
            @Override
            public void onOperationFailure(PaymentAccessory accessory, MposError error) {
                failWithError(error);
            }

            @Override
            public void onOperationSuccess(PaymentAccessory accessory, byte[] operationResult) {
                finishChallenge(operationResult);
            }
        });
    }

    private void finishChallenge(byte[] securedNonce) {
        // Completion produces a second AuthenticationChallenge, and that object, not the one from
        // startChallenge, is what gets verified.
        accessory.getSecurityModule().completeAuthenticationChallenge(securedNonce, new GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failWithError(error);
            }

            @Override
            public void onOperationSuccess(Accessory readingDevice, AuthenticationChallenge operationResult) {
                completeChallenge(operationResult);
            }
        });
    }

    private void completeChallenge(AuthenticationChallenge authenticationChallenge) {
        transaction.verifyAuthenticationChallenge(accessory, authenticationChallenge, new GenericOperationSuccessFailureListener<Accessory, Void>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failWithError(error);
            }

            @Override
            public void onOperationSuccess(Accessory readingDevice, Void operationResult) {
                completeSuccess();
            }
        });
    }

    private void completeSuccess() {
        // The state is reset before the listener is called, both here and in failWithError, so a
        // listener that inspects the accessory never sees it still AUTHENTICATING.
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        if (listener != null) {
            listener.onOperationSuccess(this, null);
        }
    }

    /**
     * Shared by all five failure callbacks; the error is passed on unchanged and the flow itself
     * is reported as the source.
     */
    private void failWithError(MposError error) {
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        if (listener != null) {
            listener.onOperationFailure(this, error);
        }
    }
}
