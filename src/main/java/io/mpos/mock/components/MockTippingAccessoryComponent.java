/*
 * Simulates a tip prompt. askForTip stores the listener, clears the abort flag and starts a
 * background task that waits the configured long delay. The task then reports an entered amount,
 * an abort or an error, depending on the tipping behavior in the shared configuration. abort only
 * sets a flag, which the task checks once after the wait, so the abort must happen before that
 * wait ends to take effect.
 */
package io.mpos.mock.components;

import bolts.Task;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.input.AskForTipListener2;
import io.mpos.accessories.components.input.TippingAccessoryComponent;
import io.mpos.accessories.components.input.parameters.AskForTipParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.mock.MockConfiguration;
import io.mpos.shared.errors.DefaultMposError;

import java.math.BigDecimal;

public class MockTippingAccessoryComponent implements TippingAccessoryComponent {
    /**
     * Only the listener of the latest askForTip is kept, so a second call redirects any earlier
     * pending result to the new listener.
     */
    private AskForTipListener2 listener;
    private MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
    /**
     * Volatile so the flag written by abort on the caller's thread is seen by the background task.
     */
    private volatile boolean aborted = false;

    private Void simulateTipping(AskForTipParameters askForTipParameters) throws Exception {
        BigDecimal suggestedAmount = askForTipParameters.getSuggestedAmount();
        Thread.sleep(configuration.getDelayLong());
        // An abort is checked only here, after the delay; once the behavior switch starts, the
        // outcome is no longer cancelled.
        if (aborted) {
            notifyAborted();
            return null;
        }
        MockConfiguration.TippingAccessoryComponentBehavior tippingAccessoryComponentBehavior = configuration.getTippingAccessoryComponentBehavior();
        switch (tippingAccessoryComponentBehavior) {
            case ENTERED:
                // Without a suggested amount the mock tip is one unit. Example: a transaction
                // amount of 10.00, no suggestion and total-amount mode report 11.00; without
                // total-amount mode they report 1.
                if (suggestedAmount == null) {
                    suggestedAmount = BigDecimal.ONE;
                }
                if (askForTipParameters.isAskForTotalAmount()) {
                    notifySuccess(askForTipParameters.getTransactionAmount().add(suggestedAmount));
                }
                else {
                    notifySuccess(suggestedAmount);
                }
                break;
            // NO_TIP uses the same aborted callback as a user abort, so listeners cannot tell the
            // two apart.
            case NO_TIP:
                notifyAborted();
                break;
            case ERROR:
                notifyFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Something went wrong."));
                break;
        }
        return null;
    }

    private void notifyAborted() {
        if (listener != null) listener.aborted();
    }

    private void notifyFailure(MposError error) {
        if (listener != null) listener.failure(error);
    }

    private void notifySuccess(BigDecimal tip) {
        if (listener != null) listener.success(tip);
    }

    @Override
    public void abort() {
        aborted = true;
    }

    @Override
    public void askForTip(AskForTipParameters askForTipParameters, AskForTipListener2 askForTipListener) {
        this.listener = askForTipListener;
        // Cleared here so an abort left over from an earlier prompt does not cancel this one.
        aborted = false;
        Task.callInBackground(() -> MockTippingAccessoryComponent.this.simulateTipping(askForTipParameters));
    }

    @Override
    public AccessoryComponentType getType() {
        return AccessoryComponentType.TIPPING;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

}
