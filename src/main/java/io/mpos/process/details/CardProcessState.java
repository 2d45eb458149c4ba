/*
 * Holds a card process's CardProcessDetailsImpl and reports each change to a
 * ReadCardProcessListener through the EventDispatcher, passing a new details object built from the
 * current one at posting time. Callers move the state with updateStateDetails, updateState or
 * setStateWithMessage, end with fail on an error, and call complete to send the completion event;
 * complete itself changes no state.
 */
package io.mpos.process.details;

import io.mpos.process.CardProcessDetailsImpl;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.localization.TextUtils2;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;
import io.mpos.transactionprovider.ReadCardProcessListener;

import java.util.Arrays;

public class CardProcessState {
    private String tag;
    private CardProcessDetailsImpl details;
    private CardProcess process;
    private ReadCardProcessListener listener;
    private EventDispatcher eventDispatcher;

    public CardProcessState(String tag, CardProcess process, ReadCardProcessListener listener, EventDispatcher eventDispatcher) {
        this.tag = tag;
        this.process = process;
        this.listener = listener;
        this.eventDispatcher = eventDispatcher;
        this.details = new CardProcessDetailsImpl();
    }

    private void fireStatusChanged() {
        Log.d(tag, "posting new state:" + getDetails().getCurrentState() + "::" + getDetails().getCurrentStateDetails() + " error=" + getDetails().getError() + " information=" + Arrays.toString(getDetails().getInformation()));
        final CardProcessDetails detailsCopy = new CardProcessDetailsImpl(this.details);

        eventDispatcher.fire(() -> notifyStatusChanged(detailsCopy));
    }

    public CardProcessDetailsImpl getDetails() {
        return this.details;
    }

    /**
     * Builds the information from the FAILED card prompt, using the centered localized text for
     * the error type's key as its arguments, then stores the FAILED state together with the error
     * and posts one status event.
     */
    public void fail(MposError error) {
        LocalizationPrompt localizationPrompt = ProcessDetailsMapper.getCardPrompt(CardProcessDetailsStateDetails.FAILED);

        String[] errorInfo = LocalizationServer.getInstance().getCenteredLocalizationError(new LocalizationPromptParameters.Builder(error.getErrorType().getKey()).build());

        String[] args = TextUtils2.getLocalizationArray(new LocalizationPromptParameters.Builder(localizationPrompt).arguments(errorInfo).build());
        applyState(CardProcessDetailsState.FAILED, CardProcessDetailsStateDetails.FAILED, TextUtils2.trimAll(args), error);

        fireStatusChanged();
    }

    /**
     * Only a mapped prompt other than null or NONE leads to a change; otherwise the state stays as
     * it was and no event is posted.
     */
    public void updateState(CardProcessDetailsState newState, CardProcessDetailsStateDetails newStateDetails) {
        LocalizationPrompt localizationPrompt = ProcessDetailsMapper.getCardPrompt(newStateDetails);

        if (localizationPrompt != null && localizationPrompt != LocalizationPrompt.NONE) {
            String[] args = TextUtils2.getLocalizationArray(localizationPrompt);
            setStateWithMessage(newState, newStateDetails, TextUtils2.trimAll(args));
        }
    }

    /**
     * Clears any stored error, because applyState is given null.
     */
    public void setStateWithMessage(CardProcessDetailsState newState, CardProcessDetailsStateDetails newStateDetails, String[] info) {
        applyState(newState, newStateDetails, info, null);

        fireStatusChanged();
    }

    /**
     * Sets all four fields without posting an event; a caller that wants the listener told must
     * post the event itself.
     */
    public void applyState(CardProcessDetailsState newState, CardProcessDetailsStateDetails newStateDetails, String[] info, MposError error) {
        this.details.setState(newState);
        this.details.setStateDetails(newStateDetails);
        this.details.setInformation(info);
        this.details.setError(error);
    }

    public void updateStateDetails(CardProcessDetailsStateDetails newStateDetails) {
        // ProcessDetailsMapper derives the overall state from the detail value, so callers pass
        // only the detail.
        CardProcessDetailsState newState = ProcessDetailsMapper.getCardState(newStateDetails);
        updateState(newState, newStateDetails);
    }

    public void complete() {
        Log.d(tag, "completing:" + getDetails().getCurrentState() + "::" + getDetails().getCurrentStateDetails() + " information=" + Arrays.toString(getDetails().getInformation()));
        final CardProcessDetails detailsCopy = new CardProcessDetailsImpl(this.details);

        eventDispatcher.fire(() -> notifyCompleted(detailsCopy));
    }

    /**
     * The listener is called without a null check, so it must be set before any event is
     * dispatched.
     */
    private void notifyCompleted(CardProcessDetails details) {
        this.listener.onCompleted(this.process, details);
    }

    private void notifyStatusChanged(CardProcessDetails details) {
        this.listener.onStatusChanged(this.process, details);
    }
}
