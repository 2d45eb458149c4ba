/*
 * Tracks a printing process's PrintingProcessDetailsImpl, starting at INITIALIZED, and reports
 * each change to a PrintingProcessListener through the EventDispatcher. State changes come through
 * updateStateDetails, updateState and setStateWithMessage, failures through fail, and complete
 * posts the completion event without changing the state. fail, setStateWithMessage and complete
 * are synchronized on this object; updateState reaches the lock only through setStateWithMessage.
 */
package io.mpos.process.details;

import io.mpos.process.PrintingProcessDetailsImpl;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.localization.TextUtils2;
import io.mpos.transactionprovider.PrintingProcess;
import io.mpos.transactionprovider.PrintingProcessDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsState;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;
import io.mpos.transactionprovider.PrintingProcessListener;

import java.util.Arrays;

/**
 * Same role as CardProcessState. Events pass a copy of the details taken when the event is
 * posted, so the listener reads the values held at that time.
 */
public class PrintingProcessState {
    private String tag;
    private PrintingProcessDetailsImpl details;
    private PrintingProcess process;
    private PrintingProcessListener listener;
    private EventDispatcher eventDispatcher;

    public PrintingProcessState(String tag, PrintingProcess process, EventDispatcher eventDispatcher, PrintingProcessListener listener) {
        this.tag = tag;
        this.process = process;
        this.listener = listener;
        this.eventDispatcher = eventDispatcher;
        this.details = new PrintingProcessDetailsImpl(PrintingProcessDetailsStateDetails.INITIALIZED);
    }

    private void fireStatusChanged() {
        // Logs the live state before building the snapshot that goes to the listener.
        Log.d(tag, "posting new state:" + getDetails().getState() + "::" + getDetails().getStateDetails() + " error=" + getDetails().getError() + " information=" + Arrays.toString(getDetails().getInformation()));

        final PrintingProcessDetailsImpl snapshot = copyDetails();
        eventDispatcher.fire(() -> notifyStatusChanged(snapshot));
    }

    /**
     * Builds the snapshot field by field: the state details through the constructor, then state,
     * error and information; the casts assume the live details hold only printing enum values.
     */
    private PrintingProcessDetailsImpl copyDetails() {
        PrintingProcessDetailsImpl copy = new PrintingProcessDetailsImpl((PrintingProcessDetailsStateDetails) details.getStateDetails());
        copy.setState((PrintingProcessDetailsState) details.getState());
        copy.setError(details.getError());
        copy.setInformation(details.getInformation());
        return copy;
    }

    public PrintingProcessDetails getDetails() {
        return this.details;
    }

    /**
     * The error must be a DefaultMposError with non-null info, or the cast or trim() throws. The
     * state is set to FAILED before the information text is built, and one status event follows.
     */
    public synchronized void fail(MposError error) {
        ((DefaultMposError)error).setInfo(error.getInfo().trim());
        details.setError(error);
        details.setStateDetails(PrintingProcessDetailsStateDetails.FAILED);
        details.setState(PrintingProcessDetailsState.FAILED);


        LocalizationPrompt localizationPrompt = ProcessDetailsMapper.getPrintingPrompt(PrintingProcessDetailsStateDetails.FAILED);

        // The error type's key selects the centered localized error text, which becomes the
        // arguments of the FAILED printing prompt.
        String[] errorInfo = LocalizationServer.getInstance().getCenteredLocalizationError(new LocalizationPromptParameters.Builder(error.getErrorType().getKey()).build());

        String[] args = TextUtils2.getLocalizationArray(new LocalizationPromptParameters.Builder(localizationPrompt).arguments(errorInfo).build());
        details.setInformation(TextUtils2.trimAll(args));

        fireStatusChanged();
    }

    /**
     * Nothing changes and no event is posted when the mapper gives null or NONE for the detail.
     */
    public void updateState(PrintingProcessDetailsState newState, PrintingProcessDetailsStateDetails newStateDetails) {
        LocalizationPrompt localizationPrompt = ProcessDetailsMapper.getPrintingPrompt(newStateDetails);

        if (localizationPrompt != null && localizationPrompt != LocalizationPrompt.NONE) {
            String[] args = TextUtils2.getLocalizationArray(localizationPrompt);
            setStateWithMessage(newState, newStateDetails, TextUtils2.trimAll(args));
        }
    }

    /**
     * Unlike fail, this leaves any stored error in place.
     */
    public synchronized void setStateWithMessage(PrintingProcessDetailsState newState, PrintingProcessDetailsStateDetails newStateDetails, String[] info) {
        details.setState(newState);
        details.setStateDetails(newStateDetails);
        details.setInformation(info);

        fireStatusChanged();
    }

    public void updateStateDetails(PrintingProcessDetailsStateDetails newStateDetails) {
        // ProcessDetailsMapper derives the overall printing state from the detail.
        PrintingProcessDetailsState newState = ProcessDetailsMapper.getPrintingState(newStateDetails);
        updateState(newState, newStateDetails);
    }

    public synchronized void complete() {
        Log.d(tag, "completing:" + getDetails().getState() + "::" + getDetails().getStateDetails() + " information=" + Arrays.toString(getDetails().getInformation()));
        final PrintingProcessDetailsImpl snapshot = copyDetails();
        eventDispatcher.fire(() -> notifyCompleted(snapshot));
    }

    /**
     * The listener is called without a null check, so it must be set before any event is
     * dispatched.
     */
    private void notifyCompleted(PrintingProcessDetailsImpl details) {
        listener.onCompleted(process, details);
    }

    private void notifyStatusChanged(PrintingProcessDetailsImpl details) {
        listener.onStatusChanged(process, details);
    }
}
