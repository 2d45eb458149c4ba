/*
 * Works out how the card for a transaction is presented (chip, swipe, or contactless through an
 * opt-out upgrade) by driving the accessory's card processing module from the inherited detection
 * state. startProcessing clears the upgrade flag and calls detectCardForState, which filters the
 * wanted interfaces against the processing options, shows a localized prompt and then, optionally
 * after a card removal, calls detectCardOnInterfaces. The detect listener routes the outcome: a
 * readable chip or a swipe ends in notifySuccess with new payment details, an unreadable chip
 * switches the state to magstripe fallback and re-enters detectCardForState, and cancels lead to a
 * contactless upgrade, a chip-only consumer-choice retry or an abort. The state and
 * contactlessUpgradeAllowed are shared across these asynchronous callbacks, and the profiler
 * measurement opened in startProcessing is closed in the overridden notifySuccess, notifyCancel
 * and returnFailure.
 */
package io.mpos.cardworkflow;

import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.card.processing.ActiveInterfaceFilter;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.ActiveInterface;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.CancelReason;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.CardProcessingTrait;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.CardType;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.util.ConsumerChoiceHelper;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.EnumSet;
import java.util.Locale;

public class DefaultResolveCardWorkflow extends AbstractResolveCardWorkflow {

    /**
     * Whether the consumer may opt out of chip or swipe to get a contactless upgrade. It is reset
     * to false in startProcessing and set true only in the
     * WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE case. It is read later by buildProcessingTraits
     * and by the USER_OPTED_OUT handling, so it must be set before detectCardOnInterfaces runs.
     */
    private boolean contactlessUpgradeAllowed;

    public DefaultResolveCardWorkflow(MposOperations operations, Configuration configuration, Locale locale,
                                      DefaultTransaction transaction, WorkflowContext workflowContext,
                                      Profiler profiler) {
        // Supplies a DefaultPaymentTextDisplayer to the base workflow; the
        // paymentTextDisplayerHelper used by the prompt methods below is reached through the base
        // class.
        super(operations,
                configuration,
                locale,
                transaction,
                workflowContext,
                profiler,
                new DefaultPaymentTextDisplayer());
    }

    /**
     * Chooses prompt text from the interfaces left after filtering; NFC is never tested here.
     * Example: {MAGSTRIPE, ICC, NFC} without upgrade gives INSERT_OR_SWIPE_CARD, {ICC, NFC} gives
     * INSERT_CARD, and {NFC} alone falls through to NONE.
     */
    private LocalizationPrompt promptForInterfaces(EnumSet<ActiveInterface> activeInterfaces, boolean withContactlessUpgrade) {
        if (activeInterfaces.contains(ActiveInterface.MAGSTRIPE) && activeInterfaces.contains(ActiveInterface.ICC)) {
            if (withContactlessUpgrade) {
                return LocalizationPrompt.INSERT_OR_SWIPE_CARD_ACTIVATE_NFC;
            } else {
                return LocalizationPrompt.INSERT_OR_SWIPE_CARD;
            }
        } else if (activeInterfaces.contains(ActiveInterface.MAGSTRIPE)) {
            return LocalizationPrompt.SWIPE_CARD;
        } else if (activeInterfaces.contains(ActiveInterface.ICC)) {
            return LocalizationPrompt.INSERT_CARD;
        }

        return LocalizationPrompt.NONE;
    }

    /**
     * Builds the traits sent with each detect request. OPT_OUT_AVAILABLE mirrors
     * contactlessUpgradeAllowed and pairs with the USER_OPTED_OUT branch of the detect listener.
     * CONSUMER_CHOICE_AVAILABLE follows the configured behaviours for this transaction. If neither
     * applies, the set is empty.
     */
    private EnumSet<CardProcessingTrait> buildProcessingTraits(ProcessingOptionsContainer accessoryConfiguration) {
        EnumSet<CardProcessingTrait> processingTraits = EnumSet.noneOf(CardProcessingTrait.class);

        if (contactlessUpgradeAllowed) {
            processingTraits.add(CardProcessingTrait.OPT_OUT_AVAILABLE);
        }

        if (ConsumerChoiceHelper.isConsumerChoiceEnabled(accessoryConfiguration.getAccessoryBehaviors(), transaction)) {
            processingTraits.add(CardProcessingTrait.CONSUMER_CHOICE_AVAILABLE);
        }
        
        return processingTraits;
    }

    /**
     * Turns swiped track data into new payment details and reports success. The source records how
     * we got here: after a failed chip read the state is MAGSTRIPE_FALLBACK_ALLOWED and the swipe
     * becomes MAGNETIC_STRIPE_FALLBACK, otherwise it is plain MAGNETIC_STRIPE.
     */
    private void handleMagstripeCard(MagstripeInformation magstripeInformation) {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();

        PaymentDetailsSource source;
        if (state == DetectCardState.MAGSTRIPE_FALLBACK_ALLOWED) {
            //we are handling a magstripe fallback
            source = PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK;
        } else {
            source = PaymentDetailsSource.MAGNETIC_STRIPE;
        }
        paymentDetails.setSource(source);

        PaymentDetailsMagstripeWrapper magstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        magstripeWrapper.setMagstripeInformation(magstripeInformation);

        // The scheme comes from the masked account number, and the scheme name is then looked up
        // from that scheme, so these two steps must stay in this order.
        paymentDetails.setScheme(CardHelper.schemeForAccountNumber(magstripeInformation.getMaskedAccountNumber(), true));
        magstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(paymentDetails.getScheme()));

        transaction.getAccessory().getDisplayModule().displayIdleScreenAfterTimeout();

        notifySuccess(paymentDetails);
    }

    /**
     * Waits until the card in the reader is taken out, and only then starts a new detection on the
     * given interfaces. A cancel aborts the workflow and a failure stores the error and errors the
     * transaction. Callers request this when isIccPaymentSource reports the current source as ICC.
     */
    private void waitForCardRemoval(final EnumSet<ActiveInterface> activeInterfaces) {
        AbstractCardProcessingModule cardProcessingModule = this.transaction.getAccessory().getCardProcessingModule();

        CardProcessingRemoveCardListener listener = new CardProcessingRemoveCardListener() {
            @Override
            public void cancel(PaymentAccessory paymentAccessory, CancelReason reason) {
                abortOnCancel(reason);
            }

            @Override
            public void failure(PaymentAccessory paymentAccessory, MposError error) {
                transaction.setError(error);
                errorTransaction();
            }

            @Override
            public void success(PaymentAccessory paymentAccessory) {
                detectCardOnInterfaces(activeInterfaces);
            }
        };

        cardProcessingModule.detectCardRemoval(listener, false);
    }

    /**
     * Shows the prompt both as status lines and as HTML. Once the accessory confirms it, control
     * goes to waitForCardRemoval or straight to detectCardOnInterfaces, while a display failure
     * errors the transaction. It expects the transaction to hold DefaultPaymentDetails already,
     * since it casts them and reads the manual application selection flag.
     */
    private void displayPromptAndWaitForRemoval(final boolean internalCardRemovalRequired,
                                                final LocalizationPrompt localizationPrompt,
                                                final EnumSet<ActiveInterface> activeInterfaces) {

        Log.t("DefaultResolveCardWorkflow", "displayCardPromptAndWaitForCardRemovalAfterwards(" + internalCardRemovalRequired + ")");
        final AbstractPaymentAccessory paymentAccessory = transaction.getAccessory();

        String[] statusLines = this.paymentTextDisplayerHelper.getLocalizedTextForTransaction(transaction.getType(), null, localizationPrompt, createAmountString());
        String[] htmlLines = this.paymentTextDisplayerHelper.getLocalizedText(paymentAccessory, transaction.getType(), null, localizationPrompt, createAmountString());

        DisplayHtmlData.Builder displayHtmlDataBuilder = new DisplayHtmlData.Builder(htmlLines);
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        boolean isManualApplicationSelection = paymentDetails.getManualApplicationSelection();

        ProcessingOptionsContainer processingOptions = getConfiguration().getProcessingOptionsContainer();
        // The consumer-choice footer is added only while no application has been chosen manually.
        // Once CONSUMER_CHOICE_SELECTED sets that flag in the detect listener, later prompts from
        // here show no footer.
        if (ConsumerChoiceHelper.isConsumerChoiceEnabled(processingOptions.getAccessoryBehaviors(), transaction)
                && !isManualApplicationSelection) {
            String consumerChoiceFooterText = ConsumerChoiceHelper.getConsumerChoiceFooterText(transaction);
            displayHtmlDataBuilder.setFooterText(consumerChoiceFooterText);
        }

        DisplayHtmlData displayHtmlData = displayHtmlDataBuilder.build();

        this.paymentTextDisplayerHelper.showHtmlPrompt(paymentAccessory, localizationPrompt,
                displayHtmlData, statusLines, new GenericOperationSuccessFailureListener() {

                    public void handleSuccess(Accessory accessory, LocalizationPrompt prompt) {
                        if (internalCardRemovalRequired) {
                            //we require a remove, otherwise just wait directly
                            waitForCardRemoval(activeInterfaces);
                        } else {
                            detectCardOnInterfaces(activeInterfaces);
                        }
                    }

                    public void handleFailure(Accessory accessory, MposError error) {
                        transaction.setError(error);
                        errorTransaction();
                    }

                    // The generic listener callbacks cast their untyped arguments and delegate to
                    // the typed handlers above, which hold the actual logic.
                    @Override
                    public void onOperationFailure(Object accessory, MposError error) {
                        handleFailure((Accessory) accessory, error);
                    }

                    @Override
                    public void onOperationSuccess(Object accessory, Object prompt) {
                        handleSuccess((Accessory) accessory, (LocalizationPrompt) prompt);
                    }
                });
    }

    /**
     * Shows the transaction-type screen with INSERT_CARD, then detects on the chip-only interface
     * set. Unlike displayPromptAndWaitForRemoval, a display failure does not end the transaction:
     * detection simply goes ahead.
     */
    private void displayInsertCardPrompt(final boolean internalCardRemovalRequired, final EnumSet<ActiveInterface> iccOnlyActiveInterfaces) {
        AbstractPaymentAccessory paymentAccessory = transaction.getAccessory();
        paymentTextDisplayerHelper.showTransactionTypePrompt(paymentAccessory, new GenericOperationSuccessFailureListener() {
            public void handleSuccess(Accessory accessory, LocalizationPrompt prompt) {
                if (internalCardRemovalRequired) {
                    waitForCardRemoval(iccOnlyActiveInterfaces);
                } else {
                    detectCardOnInterfaces(iccOnlyActiveInterfaces);
                }
            }

            public void handleFailure(Accessory accessory, MposError error) {
                //if there was an error here, just continue with next card detection
                detectCardOnInterfaces(iccOnlyActiveInterfaces);
            }

            @Override
            public void onOperationFailure(Object accessory, MposError error) {
                handleFailure((Accessory) accessory, error);
            }

            @Override
            public void onOperationSuccess(Object accessory, Object prompt) {
                handleSuccess((Accessory) accessory, (LocalizationPrompt) prompt);
            }
        }, LocalizationPrompt.INSERT_CARD, transaction.getType(), createAmountString());
    }

    /**
     * Dispatches on the current detection state. Each case filters the wanted interfaces against
     * the processing options, picks a prompt, and decides whether the present card must be removed
     * first, then hands off to a prompt helper. In the cases that check it, an empty filtered set
     * ends the workflow through returnFailure.
     */
    private void detectCardForState() {

        ProcessingOptionsContainer processingOptionContainer = getConfiguration().getProcessingOptionsContainer();
        DefaultMposError error;
        EnumSet<ActiveInterface> activeInterfaces;
        boolean internalCardRemovalRequired;
        LocalizationPrompt localizationPrompt;

        switch (state) {
            case CARD_NOT_SUPPORTED:
                activeInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(processingOptionContainer,
                        EnumSet.of(ActiveInterface.MAGSTRIPE, ActiveInterface.ICC, ActiveInterface.NFC));

                // The void-on-try-another-card behaviour is checked before anything else, so it
                // applies even when allowed interfaces remain.
                if (shouldVoidOnTryAnotherCard()) {
                    voidTransactionWithError();
                } else if (activeInterfaces.isEmpty()) {
                    error = new DefaultMposError(ErrorType.TRANSACTION_ERROR,
                            "No allowed interface found for the transaction execution.");
                    returnFailure(error);
                } else {
                    // A card just read through its chip must be taken out before another card is
                    // detected; for any other source, detection starts right after the prompt.
                    internalCardRemovalRequired = isIccPaymentSource();
                    localizationPrompt = LocalizationPrompt.CARD_NOT_SUPPORTED_ICC_MAGSTRIPE;
                    displayPromptAndWaitForRemoval(internalCardRemovalRequired, localizationPrompt, activeInterfaces);
                }
                break;

            case WAITING_FOR_CARD:
                //wait for icc, nfc and magstripe cards here
                activeInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(processingOptionContainer,
                        EnumSet.of(ActiveInterface.MAGSTRIPE, ActiveInterface.ICC, ActiveInterface.NFC));
                if (activeInterfaces.isEmpty()) {
                    error = new DefaultMposError(ErrorType.TRANSACTION_ERROR,
                            "No allowed interface found for the transaction execution.");
                    returnFailure(error);
                } else {
                    // The prompt depends on what survived filtering. For example, ICC and
                    // MAGSTRIPE allowed with no upgrade gives INSERT_OR_SWIPE_CARD.
                    localizationPrompt = promptForInterfaces(activeInterfaces, this.contactlessUpgradeAllowed);
                    internalCardRemovalRequired = false;
                    displayPromptAndWaitForRemoval(internalCardRemovalRequired, localizationPrompt, activeInterfaces);
                    return;
                }
                break;
            case WAITING_FOR_CARD_ICC_ONLY:
                //wait for only icc cards here
                activeInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(processingOptionContainer,
                        EnumSet.of(ActiveInterface.ICC));
                if (activeInterfaces.isEmpty()) {
                    error = new DefaultMposError(ErrorType.TRANSACTION_ERROR,
                            "No allowed interface found for the transaction execution.");
                    returnFailure(error);
                } else {
                    internalCardRemovalRequired = false;
                    localizationPrompt = LocalizationPrompt.INSERT_CARD;
                    displayPromptAndWaitForRemoval(internalCardRemovalRequired, localizationPrompt, activeInterfaces);
                    return;
                }
                break;

            case WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE:
                //wait for icc or magstripe and offer a contactless upgrade
                activeInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(processingOptionContainer,
                        EnumSet.of(ActiveInterface.MAGSTRIPE, ActiveInterface.ICC));
                if (activeInterfaces.isEmpty()) {
                    error = new DefaultMposError(ErrorType.TRANSACTION_ERROR,
                            "No allowed interface found for the transaction execution.");
                    returnFailure(error);
                } else {

                    internalCardRemovalRequired = false;

                    // Set before the prompt so that buildProcessingTraits, called later in
                    // detectCardOnInterfaces, adds OPT_OUT_AVAILABLE, and so that a USER_OPTED_OUT
                    // cancel becomes a contactless upgrade. NFC is not in this filter; contactless
                    // is reached only through that upgrade.
                    contactlessUpgradeAllowed = true;
                    localizationPrompt = LocalizationPrompt.INSERT_OR_SWIPE_CARD_ACTIVATE_NFC;
                    displayPromptAndWaitForRemoval(internalCardRemovalRequired, localizationPrompt, activeInterfaces);
                    return;
                }
                break;

            case INSERT_REQUIRED:
                // Takes the transaction-type prompt path without a removal wait, detecting on the
                // chip interface only.
                activeInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(processingOptionContainer,
                        EnumSet.of(ActiveInterface.ICC));
                displayInsertCardPrompt(false, activeInterfaces);
                break;
            case MAGSTRIPE_FALLBACK_ALLOWED:
                // Voiding on magstripe fallback is checked first; otherwise the swipe prompt is
                // shown on the magstripe interface only.
                if (shouldVoidOnMagstripeFallback()) {
                    voidTransactionWithError();
                } else {

                    // Traced from the detect listener: an unreadable chip sets the source to ICC
                    // before re-entering here, so this is true and the card must be removed before
                    // the swipe is detected.
                    internalCardRemovalRequired = isIccPaymentSource();

                    localizationPrompt = LocalizationPrompt.SWIPE_CARD;

                    activeInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(processingOptionContainer,
                            EnumSet.of(ActiveInterface.MAGSTRIPE));

                    displayPromptAndWaitForRemoval(internalCardRemovalRequired, localizationPrompt, activeInterfaces);

                }
            default:
                return;
        }
    }

    /**
     * This method is used to try to detect the card for the specific interface.
     */
    private void detectCardOnInterfaces(final EnumSet<ActiveInterface> activeInterfaces) {
        PaymentAccessory paymentAccessory = transaction.getAccessory();
        ProcessingOptionsContainer accessoryConfiguration = getConfiguration().getProcessingOptionsContainer();
        // Traits are rebuilt on every detection, so they reflect contactlessUpgradeAllowed as it
        // is now, including a change made by the state that led here.
        EnumSet<CardProcessingTrait> cardProcessingTraits = buildProcessingTraits(accessoryConfiguration);

        CardProcessingDetectCardListener cardProcessingModuleListener = new CardProcessingDetectCardListener() {

            @Override
            public void cancel(PaymentAccessory paymentAccessory, CancelReason reason) {
                // An opt-out becomes a contactless upgrade only when one was offered. Otherwise it
                // is logged and, since the reason is not CONSUMER_CHOICE_SELECTED, it ends in
                // abortOnCancel below.
                if (reason == CancelReason.USER_OPTED_OUT) {

                    if (contactlessUpgradeAllowed) {
                        notifyUpgrade(UpgradeInfo.CONTACTLESS);
                        return;
                    } else {
                        Log.d("DefaultResolveCardWorkflow", "got opted out from card processing module without allowing it");
                    }
                }

                // Consumer choice restarts detection on the chip only, with manual application
                // selection marked on the transaction's payment details.
                if (reason == CancelReason.CONSUMER_CHOICE_SELECTED) {
                    //Consumer choice has been selected
                    DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
                    paymentDetails.setManualApplicationSelection(true);

                    EnumSet<ActiveInterface> iccOnlyActiveInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(accessoryConfiguration,
                            EnumSet.of(ActiveInterface.ICC));
                    displayInsertCardPrompt(false, iccOnlyActiveInterfaces);

                } else {
                    abortOnCancel(reason);
                }
            }

            @Override
            public void failure(PaymentAccessory paymentAccessory, MposError error) {
                transaction.setError(error);
                errorTransaction();
            }

            @Override
            public void success(PaymentAccessory paymentAccessory, CardType cardType, MagstripeInformation magstripeInfo) {
                Log.t("DefaultResolveCardWorkflow", "got detect card feedback=" + cardType);

                // EMV means a readable chip: the state change is propagated and new ICC payment
                // details are reported through handleIccCard.
                if (cardType == CardType.EMV) {
                    transaction.propagateStateChange(TransactionState.AWAITING_CARD_IDENTIFICATION);
                    handleIccCard();
                } else if (cardType == CardType.ICC) {
                    //the chip could not be read, allow a magstripe fallback

                    state = DetectCardState.MAGSTRIPE_FALLBACK_ALLOWED;

                    //also mark, that a fallback has been executed
                    ((DefaultPaymentDetails) transaction.getPaymentDetails()).setFallback(true);
                    ((DefaultPaymentDetails) transaction.getPaymentDetails()).setSource(PaymentDetailsSource.ICC);
                    ((DefaultPaymentDetails) transaction.getPaymentDetails()).setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);

                    // Re-enters the dispatcher, now in MAGSTRIPE_FALLBACK_ALLOWED, which either
                    // voids or prompts for a swipe. A swipe that follows is recorded by
                    // handleMagstripeCard as MAGNETIC_STRIPE_FALLBACK.
                    detectCardForState();
                } else if (cardType == CardType.MAGSTRIPE) {
                    transaction.propagateStateChange(TransactionState.AWAITING_CARD_IDENTIFICATION);
                    handleMagstripeCard(magstripeInfo);
                } else {
                    //unknown card type, prompt again for all allowed interfaces
                    EnumSet<ActiveInterface> activeInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(accessoryConfiguration,
                            EnumSet.of(ActiveInterface.MAGSTRIPE, ActiveInterface.ICC, ActiveInterface.NFC));

                    // Any other card type shows the full prompt again without a removal wait,
                    // keeping the current contactlessUpgradeAllowed for both the prompt text and
                    // the next traits.
                    boolean internalCardRemovalRequired = false;
                    LocalizationPrompt localizationPrompt = promptForInterfaces(activeInterfaces, contactlessUpgradeAllowed);
                    displayPromptAndWaitForRemoval(internalCardRemovalRequired, localizationPrompt, activeInterfaces);
                }
            }
        };

        // The outcome of this request is delivered to the listener above, which decides the next
        // step of the workflow.
        paymentAccessory.getCardProcessingModule().detectCardOnInterface(activeInterfaces, cardProcessingTraits, cardProcessingModuleListener);
    }

    /**
     * Ends the transaction with the invalid-card status code in both void cases. Only the error
     * message differs, chosen by whether the recorded fallback reason is
     * CARD_NO_MATCHING_APPLICATION.
     */
    private void voidTransactionWithError() {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        PaymentDetailsFallbackReason fallbackReason = paymentDetails.getFallbackReason();
        if (PaymentDetailsFallbackReason.CARD_NO_MATCHING_APPLICATION.equals(fallbackReason)) {
            transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ERROR,
                    "Configured behaviour is to void transactions in case of no matching application."));
        } else {
            transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ERROR,
                    "Configured behaviour is to void transactions in case of invalid card."));
        }
        errorWithCode(TransactionStatusDetailsCodes.ERROR_CARD_INVALID_CARD);
    }

    /**
     * Reads the configured accessory behaviours; used only before prompting for a magstripe
     * fallback.
     */
    private boolean shouldVoidOnMagstripeFallback() {
        EnumSet<ProcessingOptions.Behavior> accessoryBehaviours = getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors();
        return accessoryBehaviours.contains(ProcessingOptions.Behavior.VOID_ON_MAGSTRIPE_FALLBACK);
    }

    /**
     * Reads the configured accessory behaviours; used only in the CARD_NOT_SUPPORTED case.
     */
    private boolean shouldVoidOnTryAnotherCard() {
        EnumSet<ProcessingOptions.Behavior> accessoryBehaviours = getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors();
        return accessoryBehaviours.contains(ProcessingOptions.Behavior.VOID_ON_TRY_ANOTHER_CARD);
    }

    /**
     * True only when payment details exist and their source is ICC. Null details give false, and
     * so does every other source.
     */
    private boolean isIccPaymentSource() {
        if (transaction.getPaymentDetails() == null) {
            return false;
        }

        switch (transaction.getPaymentDetails().getSource()) {
            case ICC:
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Reports success with new payment details whose only field set here is the ICC source, after
     * letting the accessory return to its idle screen after its timeout.
     */
    private void handleIccCard() {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setSource(PaymentDetailsSource.ICC);

        transaction.getAccessory().getDisplayModule().displayIdleScreenAfterTimeout();

        notifySuccess(paymentDetails);
    }

    @Override
    protected void internalStart() {

    }

    @Override
    protected void startProcessing() {
        // Opens the detection measurement that the overridden notifySuccess, notifyCancel and
        // returnFailure close.
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, "detecting card");

        // Cleared on each start so an upgrade offered in an earlier run does not carry over; only
        // the upgrade state sets it again.
        contactlessUpgradeAllowed = false;
        detectCardForState();
    }

    @Override
    protected void notifyCancel(AbstractCardProcessingModule.CancelReason reason) {
        // Closes the detection measurement, tagged with the cancel reason's name, before the base
        // class handles the cancel.
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, "cancel detecting card for reason " + reason.name());
        super.notifyCancel(reason);
    }

    @Override
    protected void notifySuccess(DefaultPaymentDetails paymentDetails) {
        // Closes the detection measurement before the base class passes the card result on.
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, "got card information, now starting appropriate workflow");
        super.notifySuccess(paymentDetails);
    }

    @Override
    protected void returnFailure(MposError error) {
        // Failures close the measurement as an error carrying the error's text, then the base
        // class reports the failure.
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, error.toString());
        super.returnFailure(error);
    }
}
