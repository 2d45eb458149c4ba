/*
 * Declares the card-processing contract that a concrete payment accessory module implements:
 * starting contact or NFC transactions, continuing them after the online step, detecting card
 * insertion and removal, requesting a PIN and aborting. Each operation returns nothing and reports
 * its outcome through the listener object passed in. The nested enums give the interfaces, card
 * types, error kinds, cancel reasons and traits these calls exchange. Two continuation steps do
 * nothing by default, and the deprecated detection overload turns a boolean into a trait set
 * before it calls the abstract version.
 */
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.evaluator.AidEvaluator;

import java.util.EnumSet;

public abstract class AbstractCardProcessingModule extends AbstractModule {

    /**
     * Five seconds, available to subclasses that wait for card removal; it is static and not
     * final, so a change applies to every module at once.
     */
    protected static int CARD_REMOVAL_TIMEOUT_MILLISECONDS = 5000;

    public AbstractCardProcessingModule(PaymentAccessory paymentAccessory) {
        super(paymentAccessory);
    }

    public enum EmvErrorType {
        UNKNOWN,
        CARD_NOT_RESPONDING,
        CARD_ICC_ERROR,
        CARD_NOT_SUPPORTED,
        INTERFACE_DISABLED,
        INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED,
        INTERFACE_SWITCH_TO_ICC_REQUIRED
    }

    public enum FallbackStatus {
        UNKNOWN,
        /**
         * Fallback is allowed.
         */
        ALLOWED,
        /**
         * Fallback is not allowed.
         */
        NOT_ALLOWED
    }

    /**
     * Used as an EnumSet in the detection and NFC calls, so one call can cover several interfaces
     * at once.
     */
    public enum ActiveInterface {
        MAGSTRIPE,
        ICC,
        NFC
    }

    public enum CancelReason {
        UNKNOWN,
        CARD_REMOVED,
        PIN_TIMED_OUT,
        USER_CANCELED,
        USER_OPTED_OUT,
        NFC_TIMED_OUT,
        CONSUMER_CHOICE_SELECTED
    }

    /**
     * Passed as an EnumSet to detectCardOnInterface; the deprecated overload can only produce
     * OPT_OUT_AVAILABLE.
     */
    public enum CardProcessingTrait {
        OPT_OUT_AVAILABLE,
        CONSUMER_CHOICE_AVAILABLE
    }

    public enum CardType {
        UNKNOWN,
        MAGSTRIPE,
        ICC,
        EMV
    }

    public abstract void setNewTransaction(DefaultTransaction transaction);


    /**
     * The outcome comes back through the start listener; afterCardFlankDetectionDelayMs is a boxed
     * Integer, so callers may pass null and implementations have to handle it.
     */
    public abstract void startTransaction(DefaultTransaction transaction,
                                          boolean fastReaderReset,
                                          AidEvaluator aidEvaluator,
                                          CardProcessingStartTransactionListener cardProcessingStartTransactionBlock,
                                          Integer afterCardFlankDetectionDelayMs,
                                          EnumSet<ProcessingOptions.Behavior> behaviors);

    /**
     * Takes its own set of active interfaces, unlike startTransaction, and reports through the
     * same start listener type.
     */
    public  abstract void startNFCTransaction(DefaultTransaction transaction,
                                              EnumSet<ProcessingOptions.Behavior> behaviors,
                                              EnumSet<ActiveInterface> activeInterfaces,
                                              CardProcessingStartTransactionListener cardProcessingStartTransactionListener);

    /**
     * The onlineAuthorization flag goes to the implementation as given; the outcome returns
     * through the continue listener.
     */
    public abstract void continueTransactionWithOnlineAuthorization(DefaultTransaction defaultTransaction,
                                                                    boolean onlineAuthorization,
                                                                    CardProcessingContinueTransactionListener cardProcessingContinueTransactionBlock);

    /**
     * No-op by default: the listener is never called. A module used with DCC selection has to
     * override this, or its caller receives no callback.
     */
    public void continueTransactionWithDccSelection(DefaultTransaction defaultTransaction, 
                                                    CardProcessingContinueTransactionListener cardProcessingContinueTransactionBlock) {

        // empty default implementation
    }

    /**
     * Also a no-op that never calls the listener, so app selection needs an override in any module
     * that offers it.
     */
    public void continueTransactionWithAppSelection(DefaultTransaction defaultTransaction, 
                                                    ApplicationInformation selected, 
                                                    GenericOperationSuccessFailureListener<PaymentAccessory, DefaultTransaction> listener) {

        // empty default implementation
    }

    @Deprecated
    public void detectCardOnInterface(EnumSet<ActiveInterface> interfaces,
                                      boolean allowOptOut,
                                      CardProcessingDetectCardListener cardProcessingDetectCardBlock) {

        // Starts from an empty set. With allowOptOut false the delegate gets no traits; with true
        // it gets only OPT_OUT_AVAILABLE, never CONSUMER_CHOICE_AVAILABLE.
        EnumSet<CardProcessingTrait> cardProcessingTraits = EnumSet.noneOf(CardProcessingTrait.class);

        if (allowOptOut) {
            cardProcessingTraits.add(CardProcessingTrait.OPT_OUT_AVAILABLE);
        }

        detectCardOnInterface(interfaces, cardProcessingTraits, cardProcessingDetectCardBlock);
    }

    public abstract void detectCardOnInterface(EnumSet<ActiveInterface> interfaces,
                                               EnumSet<CardProcessingTrait> cardProcessingTraits,
                                               CardProcessingDetectCardListener cardProcessingDetectCardBlock);

    /**
     * allowOptOut is a plain boolean here, not a trait set; the outcome comes through the PIN
     * listener.
     */
    public abstract void requestPIN(DefaultTransaction defaultTransaction,
                                    boolean allowOptOut,
                                    CardProcessingRequestPINListener cardProcessingRequestPINBlock);

    public abstract void abortTransaction(DefaultTransaction transaction,
                                          CardProcessingAbortTransactionListener cardProcessingAbortTransactionBlock);

    /**
     * resetAccessory is passed through to the implementation unchanged;
     * CARD_REMOVAL_TIMEOUT_MILLISECONDS is available for the wait.
     */
    public abstract void detectCardRemoval(CardProcessingRemoveCardListener cardProcessingRemoveCardBlock, boolean resetAccessory);
}
