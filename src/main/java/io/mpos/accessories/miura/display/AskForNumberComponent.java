/*
 * Asks the user to type a number on the Miura accessory, optionally shown next to a transaction
 * amount, and reports the entered string, an error or a user abort to an AskForNumberListener.
 * start resolves the prompt indexes and collects the digit limits, default value and amount data
 * from the parameters. It then registers a NumberInputHandler whose callbacks remove that handler
 * and lead into complete. complete can show the idle screen first, and then notifyListener resets
 * the state and picks the callback. abort either completes at once when no handler exists yet, or
 * queues an AbortHandler that is handled through this class's own MiuraChainListener methods.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForNumberListener;
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.AbortHandler;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.NumberInputHandler;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.accessories.miura.chain.listener.NumberInputListener;
import io.mpos.accessories.miura.display.MiuraDisplayWriter;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;

public class AskForNumberComponent implements MiuraChainListener, DisplayComponent {

    private AskForNumberInteractionParameters parameters;
    private AskForNumberListener listener;

    /**
     * True from start until notifyListener resets it, and isBusy reports this flag.
     */
    private boolean started;
    private boolean aborting;

    private NumberInputHandler numberHandler;

    MiuraPaymentAccessory accessory;

    public AskForNumberComponent(MiuraPaymentAccessory accessory, AskForNumberInteractionParameters parameter, AskForNumberListener listener) {
        this.accessory = accessory;
        this.parameters = parameter;
        this.listener = listener;
    }

    private void reset() {
        this.started = false;
        this.aborting = false;
        this.numberHandler = null;
    }

    /**
     * If the idle screen fails, its error replaces both the number and any earlier error.
     */
    private void complete(final String number, final MposError error) {
        if(!parameters.isShowIdleScreen()) {
            this.notifyListener(number, error);
        } else {
            this.accessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
                @Override
                public void failure(Accessory sender, MposError mposError) {
                    notifyListener(null, mposError);
                }

                @Override
                public void success(Accessory sender) {
                    notifyListener(number, error);
                }
            });
        }
    }

    /**
     * An error takes precedence, then a non-null number. With neither, the result is reported as
     * USER_ABORTED.
     */
    final void notifyListener(String number, MposError error) {
        reset();

        if(error != null) {
            this.listener.failure(error);
        } else if(number != null) {
            this.listener.success(number);
        } else {
            this.listener.aborted(AbortReason.USER_ABORTED);
        }
    }

    @Override
    public final void start() {
        this.started = true;

        int[] promptLines = MiuraDisplayWriter.getPromptIndexes(parameters.getInteractionPrompt(),
                parameters.getPromptIndexes(),
                parameters.isDisplayAmount());

        // A null result from getPromptIndexes is reported as an accessory error, and no input
        // handler is created.
        if (promptLines == null) {
            this.complete(null, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "The prompts cannot be null"));
        } else {
            final Integer integerDigits = parameters.getIntegerDigits();
            final Integer fractionDigits = parameters.getFractionDigits();
            final BigDecimal defaultNumber = parameters.getDefaultNumber();
            final boolean autoConfirm = parameters.isAutoConfirm();

            BigDecimal amount = null;
            String currencyNumber = null;
            String amountExponent = null;

            // The amount, currency code and exponent stay null unless showing the amount is
            // requested, and they are passed to the handler that way.
            if(parameters.isDisplayAmount()) {
                amount = parameters.getAmount();
                Currency currency = parameters.getCurrency();
                CurrencyWrapper currencyWrapper = new CurrencyWrapper(currency, accessory.getLocale());
                // The currency is sent as its ISO numeric code written as decimal text.
                currencyNumber = Integer.toString(currencyWrapper.getIsoNumber());

                // Explicit fraction digits override the currency's exponent for the amount shown.
                // For example, fractionDigits 0 gives the exponent "0" whatever the currency's own
                // exponent is.
                int exponent = fractionDigits != null ? fractionDigits : currencyWrapper.getExponent();
                amountExponent = Integer.toString(exponent);
            }

            // Only create handler if no abort is pending.
            if(!this.aborting) {
                this.numberHandler = new NumberInputHandler(accessory, promptLines, accessory.getLocale(),
                        new NumberInputListener() {
                    @Override
                    public void onHandlerCompleted(MiuraChainHandler handler) {
                        accessory.removeChainHandler(handler);
                        // When the handler completes without delivering a number, complete gets
                        // neither a number nor an error, which is reported as an abort.
                        complete(null, null);
                    }

                    @Override
                    public void onHandlerFailed(MiuraChainHandler handler, MposError error) {
                        accessory.removeChainHandler(handler);
                        complete(null, error);
                    }

                    @Override
                    public void onNumberEntered(MiuraChainHandler handler, String number) {
                        accessory.removeChainHandler(handler);
                        complete(number, null);
                    }
                });
                this.numberHandler.setDigits(integerDigits, fractionDigits);
                this.numberHandler.setAutoConfirm(autoConfirm);
                this.numberHandler.setDefaultNumber(defaultNumber);
                this.numberHandler.setAmount(amount, currencyNumber, amountExponent);

                accessory.addAndSetupChainHandler(this.numberHandler);
            }
        }
    }

    @Override
    public final void abort() {
        // Does nothing before start, after completion, or while an abort is already running.
        if(this.started && !this.aborting) {
            this.aborting = true;

            // In this branch abort does not call complete itself, so the final callback comes from
            // the number handler's listener when that handler stops.
            if (this.numberHandler != null) {
                AbortHandler abortHandler = new AbortHandler(this.accessory, this);
                accessory.addAndSetupChainHandler(abortHandler);
            } else {
                // No number handler was set up yet.
                this.complete(null, null);
            }
        }
    }

    @Override
    public final boolean isBusy() {
        return started;
    }

    /**
     * Called for the AbortHandler created in abort. It only removes that handler from the chain
     * and leaves the result to the number handler's callbacks.
     */
    @Override
    public void onHandlerCompleted(MiuraChainHandler handler) {
        accessory.removeChainHandler(handler);
    }

    @Override
    public void onHandlerFailed(MiuraChainHandler miuraChainHandler, MposError mposError) {
        accessory.removeChainHandler(miuraChainHandler);
    }
}
