/*
 * Reads a magnetic stripe card through the Miura accessory. readCard shows a centered swipe prompt
 * and then registers a ReadCardHandler limited to the magstripe interface, whose result or failure
 * ends the read. Only one read runs at a time, guarded by busy, and the listener and parameters of
 * that read are kept until it completes. complete clears busy, can show the idle screen, and then
 * hands the outcome to notifyReadListener, which picks failure, abort or success. abort removes
 * the card handler if one is present and completes as aborted.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.card.CardComponent;
import io.mpos.accessories.components.card.ReadCardListener;
import io.mpos.accessories.components.card.parameters.ReadCardParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.ReadCardHandler;
import io.mpos.accessories.miura.chain.listener.ReadCardHandlerListener;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.transactions.CardDetails;

import java.util.EnumSet;

public final class ReadCardComponent implements CardComponent {

    /**
     * busy is set when a read is accepted and cleared by complete. aborting stops a second abort
     * while the first is finishing.
     */
    private boolean busy;
    private boolean aborting;

    private ReadCardListener listener;
    private ReadCardParameters parameters;
    /**
     * Created only once the swipe prompt is displayed, so it can still be null when abort runs.
     */
    ReadCardHandler cardHandler;

    MiuraPaymentAccessory accessory;

    public ReadCardComponent(MiuraPaymentAccessory accessory) {
        this.accessory = accessory;
    }

    /**
     * Also clears the listener and parameters. complete reads the parameters, so it depends on
     * being called while a read is still set up.
     */
    private void reset() {
        this.busy = false;
        this.aborting = false;

        this.listener = null;
        this.parameters = null;
        this.cardHandler = null;
    }

    final void complete(final boolean abort, final CardDetails details, final MposError error) {
        // busy is cleared before the idle screen is shown, not when the listener is called. With the
        // idle screen, the whole state is reset first and the listener of this read is kept aside.
        this.busy = false;
        if(!this.parameters.isShowIdleScreen()) {
            notifyListener(abort, details, error);
        } else {
            // The listener is copied before reset. This lets the idle-screen callback still reach
            // it, even if readCard accepts a new read in the meantime and replaces the field.
            final ReadCardListener readListener = this.listener;
            reset();
            this.accessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
                @Override
                public void failure(Accessory sender, MposError mposError) {
                    // An idle-screen failure is reported as a failure, even when the read itself
                    // was aborted or succeeded.
                    notifyReadListener(readListener, abort, details, mposError);
                }

                @Override
                public void success(Accessory sender) {
                    notifyReadListener(readListener, abort, details, error);
                }
            });
        }
    }

    private void notifyReadListener(ReadCardListener readListener, boolean abort, CardDetails details, MposError error) {
        // Error wins over abort, and abort over details. If none applies, no callback is made.
        if (readListener != null) {
            if (error != null) {
                readListener.failure(error);
            } else if (abort) {
                readListener.aborted();
            } else if (details != null) {
                readListener.success(details);
            }
        }
    }

    final void notifyListener(boolean abort, CardDetails details, MposError error) {
        // The state is reset after the callback, which clears the listener.
        notifyReadListener(this.listener, abort, details, error);
        reset();
    }

    @Override
    public final void abort() {
        // Ignored unless a read is running and no abort is already under way.
        if (this.busy && !this.aborting) {
            this.aborting = true;

            if(this.cardHandler != null) {
                accessory.removeChainHandler(this.cardHandler);
            }

            // Completes straight away as aborted. A late display callback for the swipe prompt
            // then finds busy false and returns.
            this.complete(true, null, null);
        }
    }

    @Override
    public final AccessoryComponentType getType() {
        return AccessoryComponentType.CARD;
    }

    @Override
    public final boolean isBusy() {
        return this.busy;
    }

    @Override
    public final void readCard(ReadCardParameters parameters, ReadCardListener listener) {
        // A call made while a read is running is rejected through the new caller's listener, and
        // the running read keeps its own listener and parameters.
        if(this.busy) {
            listener.failure(new DefaultMposError(ErrorType.ACCESSORY_BUSY, "A read card task is ongoing"));
        } else {
            this.busy = true;
            this.listener = listener;
            this.parameters = parameters;

            LocalizationServer localizationServer = LocalizationServer.getInstance();
            LocalizationPromptParameters localizationPromptParameters =
                    new LocalizationPromptParameters.Builder(LocalizationPrompt.SWIPE_CARD_WITHOUT_AMOUNT).
                            initFromPaymentAccessory(accessory).build();

            String[] lines = localizationServer.getCenteredLocalizationArray(localizationPromptParameters);

            accessory.getDisplayModule().displayText(lines, new GenericOperationSuccessFailureListener() {
                @Override
                public void onOperationSuccess(Object sender, Object entity) {
                    // An abort may have finished the read while the prompt was being drawn, and in
                    // that case no card handler is created.
                    if (!busy) {
                        return;
                    }
                    cardHandler = new ReadCardHandler(
                            accessory, new ReadCardHandlerListener() {
                        @Override
                        public void onComplete(CardDetails cardDetails) {
                            // Card handler results reach complete with abort set to false, so they
                            // are reported as a success or a failure, never as an abort.
                            complete(false, cardDetails, null);
                        }

                        @Override
                        public void onFailure(MposError error) {
                            complete(false, null, error);
                        }
                    },
                            EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE),
                            true);

                    accessory.addAndSetupChainHandler(cardHandler);
                }

                @Override
                public void onOperationFailure(Object sender, MposError error) {
                    if (!busy) {
                        return;
                    }
                    complete(false, null, error);
                }
            });
        }
    }
}
