/*
 * Runs a tipping dialog on a Miura terminal display through an InteractionComponent, as a chain of
 * asynchronous steps: an optional add-tip confirmation, a number entry for the tip or the total,
 * an optional total confirmation, and then the idle screen. Each step passes a small listener
 * object, and that listener calls back into this component to start the next step. Most paths end
 * at showIdleScreen, where IdleScreenListener reports success, failure or abort to the caller's
 * AskForTipListener2. Each report is followed by resetState. Only one flow runs at a time, and
 * abort sets a flag that the step methods check before they open another prompt.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.input.AskForTipListener2;
import io.mpos.accessories.components.input.TippingAccessoryComponent;
import io.mpos.accessories.components.input.parameters.AskForTipParameters;
import io.mpos.accessories.components.interaction.InteractionComponent;
import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters;
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters;
import io.mpos.accessories.components.interaction.parameters.InteractionParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.display.MiuraDisplayWriter;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;

public final class MiuraTippingComponent implements TippingAccessoryComponent {
    private MiuraPaymentAccessory paymentAccessory;
    InteractionComponent interactionComponent;

    /**
     * True from an accepted askForTip until resetState runs; while it is set, askForTip refuses
     * new requests.
     */
    private boolean busy;
    /**
     * Set once by abort. The ask methods then show the idle screen with no amount instead of
     * opening a prompt, so the flow ends as aborted.
     */
    private boolean abortRequested;
    /**
     * The caller's listener for the running flow. It is null when idle, and in that case the
     * notify methods skip the callback.
     */
    AskForTipListener2 listener;

    public MiuraTippingComponent(MiuraPaymentAccessory paymentAccessory, InteractionComponent interactionComponent){
        this.paymentAccessory = paymentAccessory;
        this.interactionComponent = interactionComponent;
    }

    /**
     * Puts the component back to idle so that a later askForTip is accepted. It runs after every
     * final report to the caller.
     */
    final void resetState(){
        this.busy = false;
        this.abortRequested = false;
        this.listener = null;
    }

    /**
     * The first step of a flow, which TipRetryListener also uses to start over. When the add-tip
     * screen is off, it goes straight to amount entry.
     */
    void showTipConfirmation(AskForTipParameters parameters){
        if(!parameters.isShowAddTipConfirmationScreen()){
            askForTipAmount(parameters);
        }
        else {
            BigDecimal transactionAmount = parameters.getTransactionAmount();
            Currency currency = parameters.getCurrency();
            String transactionAmountAsString = new CurrencyWrapper(currency).formatAmountAndCurrency(transactionAmount);

            // The formatted transaction amount is passed as the argument of the localized
            // confirmation prompt, which gives centered display lines.
            String[] messages = LocalizationServer.getInstance().getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(LocalizationPrompt.ASKING_FOR_TIP_CONFIRMATION).initFromPaymentAccessory(paymentAccessory).arguments(transactionAmountAsString).build());

            askForTipConfirmation(messages, parameters);
        }
    }

    /**
     * Reached when the idle screen was shown with neither an amount nor an error, which happens
     * after a cancel, an abort or an abort request.
     */
    void abortAndReset(){
        if(listener != null){
            listener.aborted();
        }
        resetState();
    }

    void handleEnteredAmount(AskForTipParameters parameters, BigDecimal enteredAmount){
        BigDecimal maxTipAmount = parameters.getMaxTipAmount();
        // In total mode the tip is the excess over the transaction amount and is never negative.
        // For example, with a transaction of 20.00, an entry of 23.50 gives 3.50 and an entry of
        // 18.00 gives 0. In tip mode the entry is the tip itself.
        BigDecimal calculatedTipAmount = parameters.isAskForTotalAmount() ? (enteredAmount.compareTo(parameters.getTransactionAmount()) > 0 ? enteredAmount.subtract(parameters.getTransactionAmount()) : BigDecimal.ZERO) : enteredAmount;
        // Above the maximum, the limit text is shown and TipRetryListener restarts the flow. In
        // total mode the limit is the transaction amount plus the maximum tip, for example 20.00 +
        // 5.00 = 25.00.
        if(maxTipAmount != null && calculatedTipAmount.compareTo(maxTipAmount) > 0){
            LocalizationPrompt maximumExceededPrompt = parameters.isAskForTotalAmount() ? LocalizationPrompt.MAXIMUM_TOTAL_AMOUNT : LocalizationPrompt.MAXIMUM_TIP_AMOUNT;
            String[] maximumExceededDisplayText = buildPromptLines(parameters.isAskForTotalAmount() ? parameters.getTransactionAmount().add(parameters.getMaxTipAmount()) : parameters.getMaxTipAmount(), parameters.getCurrency(), maximumExceededPrompt);

            interactionComponent.displayText(maximumExceededDisplayText, new TipRetryListener(this, parameters));
        }
        else if (!parameters.isAskForTotalAmount()) {
            if (!parameters.isShowTotalAmountConfirmationScreen()) {
                // Tip mode completes with the entered tip, not with the total.
                showIdleScreen(enteredAmount, null);
            } else {
                // The screen shows transaction plus tip, but the listener keeps only the entered
                // tip, so OK still completes with the tip.
                String[] messages = buildPromptLines(parameters.getTransactionAmount().add(enteredAmount), parameters.getCurrency(), LocalizationPrompt.ASKING_FOR_TOTAL_AMOUNT_CONFIRMATION);

                askForTotalConfirmation(messages, parameters, enteredAmount);
            }
        }
        else {
            // In total mode a zero entry, with the zero-default option on, asks again using a copy
            // of the parameters built with the transaction amount.
            if(parameters.isZeroAmountDefaultsToTransactionAmount() && enteredAmount.compareTo(BigDecimal.ZERO) == 0) {
                askForTipAmount(new AskForTipParameters(parameters, parameters.getTransactionAmount()));
            }
            else {
                // A total below the transaction amount is not accepted. The entry is asked again
                // with a copy built with zero.
                if(enteredAmount.compareTo(parameters.getTransactionAmount()) < 0) {
                    askForTipAmount(new AskForTipParameters(parameters, BigDecimal.ZERO));
                }
                else {
                    // From here the total is at least the transaction amount, and the flow
                    // completes with the entered total.
                    if (parameters.isShowTotalAmountConfirmationScreen()) {
                        askForTotalConfirmation(buildPromptLines(enteredAmount, parameters.getCurrency(), LocalizationPrompt.ASKING_FOR_TOTAL_AMOUNT_CONFIRMATION), parameters, enteredAmount);
                    } else {
                        showIdleScreen(enteredAmount, null);
                    }
                }
            }
        }
    }

    void completeWithAmount(BigDecimal amount){
        if(listener != null){
            listener.success(amount);
        }
        resetState();
    }

    void notifyFailure(MposError error){
        if(listener != null){
            listener.failure(error);
        }
        resetState();
    }

    /**
     * The amount and error ride in the IdleScreenListener and decide the outcome only after the
     * screen has been drawn.
     */
    void showIdleScreen(BigDecimal amount, MposError error){
        interactionComponent.displayIdleScreen(new IdleScreenListener(this, amount, error));
    }

    void askForTipConfirmation(String[] promptLines, AskForTipParameters parameters){
        // This check catches an abort that arrived while no prompt was open, between two steps.
        if(abortRequested){
            showIdleScreen(null, null);
        } else {
            // The builder gets showIdleScreen(false) because this component draws the idle screen
            // itself as the final step.
            AskForConfirmationInteractionParameters askParameters = new InteractionParameters.Builder().askForConfirmation(promptLines).showIdleScreen(false).build();
            interactionComponent.askForConfirmation(askParameters, new TipConfirmationListener(this, parameters));
        }
    }

    void askForTotalConfirmation(String[] promptLines, AskForTipParameters parameters, BigDecimal enteredAmount){
        if(abortRequested){
            showIdleScreen(null, null);
        } else {
            AskForConfirmationInteractionParameters askParameters = new InteractionParameters.Builder().askForConfirmation(promptLines).showIdleScreen(false).build();
            interactionComponent.askForConfirmation(askParameters, new TotalConfirmationListener(this, enteredAmount, parameters));
        }
    }

    /**
     * Formats the amount with the currency's symbol and fills it into the given prompt. It returns
     * centered display lines.
     */
    String[] buildPromptLines(BigDecimal transactionAmount, Currency currency, LocalizationPrompt locPrompt){
        LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(locPrompt).initFromPaymentAccessory(paymentAccessory).arguments(new CurrencyWrapper(currency).formatAmountAndCurrency(transactionAmount)).build();
        return LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
    }

    final void askForTipAmount(AskForTipParameters parameters) {
        if(abortRequested){
            showIdleScreen(null, null);
            return;
        }

        Integer integerDigits = parameters.getIntegerDigits();
        Integer fractionDigits = parameters.getFractionDigits();

        // Without an explicit number format, allow six integer digits and the currency's exponent
        if(integerDigits == null || fractionDigits == null){
            integerDigits = 6;
            CurrencyWrapper wrapper = new CurrencyWrapper(parameters.getCurrency(), paymentAccessory.getLocale());
            fractionDigits = wrapper.getExponent();
        }

        BigDecimal defaultAmount = parameters.getSuggestedAmount();

        // With the zero-default option on and no suggestion, the field starts at zero. An
        // untouched entry then arrives as zero, which handleEnteredAmount treats specially in
        // total mode.
        if (parameters.isZeroAmountDefaultsToTransactionAmount() && parameters.getSuggestedAmount() == null){
            defaultAmount = BigDecimal.ZERO;
        }

        InteractionPrompt askForTipAmountPrompt = parameters.isAskForTotalAmount() ? InteractionPrompt.ENTER_TOTAL_AMOUNT : InteractionPrompt.ENTER_TIP;

        int[] promptKeys = MiuraDisplayWriter.getPromptKeys(askForTipAmountPrompt);
        // autoConfirm(false) requires the user to confirm the number explicitly before
        // TipNumberListener receives it.
        AskForNumberInteractionParameters askForNumberParameters = new InteractionParameters.Builder().askForNumber(promptKeys).numberFormat(integerDigits, fractionDigits).defaultNumber(defaultAmount).displayAmountOnTop(parameters.getTransactionAmount(), parameters.getCurrency()).autoConfirm(false).showIdleScreen(false).build();

        interactionComponent.askForNumber(askForNumberParameters, new TipNumberListener(this, parameters));
    }

    @Override
    public final void abort() {
        // This acts only during a running flow and only once. An open prompt is aborted and its
        // listener takes over; otherwise the idle screen is shown directly with no amount.
        if(busy && !abortRequested) {
            abortRequested = true;

            if(interactionComponent.isBusy()) {
                interactionComponent.abort();
            }
            else {
                showIdleScreen(null, null);
            }
        }
    }

    @Override
    public final void askForTip(AskForTipParameters parameters, AskForTipListener2 listener) {
        // A request while a flow is running is refused to its own listener with ACCESSORY_BUSY.
        if (busy) {
            // The refusal goes to the new caller's listener. The running flow's listener and state
            // are left untouched.
            MposError error = new DefaultMposError(ErrorType.ACCESSORY_BUSY, "Asking for tip already in progress!");

            listener.failure(error);
        }
        else {
            // busy is set before the first prompt, so a second request during the flow is refused.
            this.busy = true;
            this.listener = listener;
            showTipConfirmation(parameters);
        }
    }

    @Override
    public final AccessoryComponentType getType() {
        return AccessoryComponentType.TIPPING;
    }

    @Override
    public final boolean isBusy() {
        return busy;
    }
}
