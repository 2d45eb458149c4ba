/*
 * Shows a prompt on the Miura display and waits for one of the configured confirmation keys, then
 * reports the pressed key, an error or an abort to an AskForConfirmationListener. start writes the
 * prompt text. Only once the text is shown, and no abort is under way, does it register a
 * KeyEventHandler whose key events come back through handleKeyEvent. Every ending path goes
 * through complete, which can show the idle screen first, and then notifyListener, which clears
 * the state before calling the listener. abort removes the key handler if one exists and completes
 * with neither key nor error, which the listener sees as aborted.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.AskForConfirmationListener;
import io.mpos.accessories.components.interaction.ConfirmationKey;
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.keys.KeyEventHandler;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.localization.LocalizationServer;

public class AskForConfirmationComponent implements MiuraChainListener, DisplayComponent {

    private AskForConfirmationInteractionParameters parameters;
    private AskForConfirmationListener listener;

    private boolean prompting;
    /**
     * Set only after the prompt text has been displayed, so it is still null while the text is
     * being written, and abort has to check for that.
     */
    KeyEventHandler confirmationHandler;
    boolean aborting;

    MiuraPaymentAccessory accessory;

    public AskForConfirmationComponent(MiuraPaymentAccessory accessory, AskForConfirmationInteractionParameters parameter, AskForConfirmationListener listener) {
        this.accessory = accessory;
        this.parameters = parameter;
        this.listener = listener;
    }

    private void reset() {
        this.prompting = false;
        this.aborting = false;
        this.confirmationHandler = null;
    }

    /**
     * Keys that are not among the parameters' confirmation keys are ignored and the handler stays
     * registered, so the prompt keeps waiting. An accepted key removes the handler before
     * completing.
     */
    private void handleKey(ConfirmationKey key, MiuraChainHandler handler) {
        if(parameters.getConfirmationKeys().contains(key)) {
            accessory.removeChainHandler(handler);
            complete(key, null);
        }
    }

    /**
     * With the idle screen enabled, the listener is called only after the display answers. If the
     * idle screen fails, its error replaces the key and any earlier error.
     */
    private void complete(final ConfirmationKey key, final MposError error) {
        if(!this.parameters.isShowIdleScreen()) {
            notifyListener(key, error);
        } else {
            this.accessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
                @Override
                public void failure(Accessory sender, MposError mposError) {
                    notifyListener(null, mposError);
                }

                @Override
                public void success(Accessory sender) {
                    notifyListener(key, error);
                }
            });
        }
    }

    /**
     * Maps accessory key events to confirmation keys and drops any other event.
     */
    private void handleKeyEvent(MiuraChainHandler handler, AccessoryKeyEvent keyCode) {

        ConfirmationKey key;

        switch (keyCode) {
            case OK:
                key = ConfirmationKey.OK;
                break;
            case CANCEL:
                key = ConfirmationKey.CANCEL;
                break;
            case BACK:
                key = ConfirmationKey.BACK;
                break;
            // NUMERIC is handled here directly and then falls into the default return, so
            // handleKey runs only once for it.
            case NUMERIC:
                handleKey(ConfirmationKey.NUMERIC, handler);
            default:
                return;
        }

        handleKey(key, handler);
    }

    /**
     * An error wins over a key, and a null key with no error is reported as an abort. The state is
     * reset first, so isBusy is already false inside the callback.
     */
    final void notifyListener(ConfirmationKey key, MposError error) {
        reset();

        if(error != null) {
            this.listener.failure(error);
        } else if(key != null) {
            this.listener.success(key);
        } else {
            this.listener.aborted();
        }
    }

    @Override
    public final void start() {
        this.prompting = true;

        String[] lines = this.parameters.getPrompt();

        if (this.parameters.isCenterText()) {
            lines = LocalizationServer.centerArrayLines(lines, this.accessory.getDisplayModule().getLineWidth());
        }

        this.accessory.getDisplayModule().displayText(lines, new GenericOperationSuccessFailureListener() {
            @Override
            public void onOperationSuccess(Object sender, Object entity) {
                // The text callback can arrive after abort has already completed the prompt.
                // prompting is false by then, so no key handler is added.
                if(prompting && !aborting) {
                    confirmationHandler = new KeyEventHandler(accessory,
                            AskForConfirmationComponent.this, (chainHandler, keyEvent) -> handleKeyEvent(chainHandler, keyEvent));
                    accessory.addAndSetupChainHandler(confirmationHandler);
                }
            }

            @Override
            public void onOperationFailure(Object sender, MposError error) {
                complete(null, error);
            }
        });
    }

    @Override
    public final void abort() {
        // Does nothing when no prompt is running or when an abort is already in progress.
        if(prompting && !aborting) {
            aborting = true;

            if(this.confirmationHandler != null) {
                accessory.removeChainHandler(this.confirmationHandler);
            }

            complete(null, null);
        }
    }

    @Override
    public final boolean isBusy() {
        return prompting;
    }

    /**
     * A successful key press ends through handleKey, which removes the handler itself.
     */
    @Override
    public void onHandlerCompleted(MiuraChainHandler handler) {
        // Nothing to do
    }

    @Override
    public void onHandlerFailed(MiuraChainHandler handler, MposError error) {
        accessory.removeChainHandler(handler);
        this.complete(null, error);
    }
}
