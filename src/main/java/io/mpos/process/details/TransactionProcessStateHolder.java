/*
 * Keeps the current ProcessDetails of one transaction process and reports each change to its
 * listener. Most update methods map a state-details value to a prompt through
 * ProcessDetailsMapper, localize it with the injected LocalizationArrayProvider, and trim the
 * strings. postState then stores the result as current and fires onStatusChanged through the
 * EventDispatcher. onCompleted and onRegistered fire the final callbacks, and those callbacks read
 * the listener, the transaction and, for completion, the current details at the moment the
 * dispatcher runs them. updateState is the one update that replaces the current details without
 * notifying the listener.
 */
package io.mpos.process.details;

import io.mpos.core.process.ProcessDetails;
import io.mpos.localization.LocalizationArrayProvider;
import io.mpos.localization.ServerLocalizationProvider;
import io.mpos.localization.TextUtils2;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.RegisteringTransactionProcessListener;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.Arrays;

public class TransactionProcessStateHolder {

    /**
     * Null until setTransaction is called. It supplies the workflow and type used for
     * localization, and it is the transaction handed to every callback.
     */
    private Transaction transaction;
    private String logTag;
    private TransactionProcess transactionProcess;
    private BasicTransactionProcessListener listener;
    /**
     * Starts as CREATED/INITIALIZED with a two-element information array of nulls, so getDetails
     * never returns null.
     */
    private ProcessDetails currentDetails;
    private EventDispatcher dispatcher;
    /**
     * Defaults to a ServerLocalizationProvider over the LocalizationServer singleton; the
     * five-argument constructor accepts any other provider.
     */
    private final LocalizationArrayProvider localizer;


    public TransactionProcessStateHolder(String logTag, TransactionProcess process, EventDispatcher dispatcher, BasicTransactionProcessListener listener) {
        this(logTag, process, dispatcher, listener, new ServerLocalizationProvider(LocalizationServer.getInstance()));
    }

    public TransactionProcessStateHolder(String logTag, TransactionProcess process, EventDispatcher dispatcher, BasicTransactionProcessListener listener, LocalizationArrayProvider localizer) {
        this.logTag = logTag;
        this.transactionProcess = process;
        this.listener = listener;
        this.dispatcher = dispatcher;
        this.currentDetails = new ProcessDetails(TransactionProcessDetailsState.CREATED, TransactionProcessDetailsStateDetails.INITIALIZED, new String[2]);
        this.localizer = localizer;
    }

    /**
     * Assigns the details before firing, so getDetails already returns the new state when the
     * listener runs. The lambda captures this details object, so the listener receives exactly it
     * even if a later post replaces currentDetails first.
     */
    private void postState(final ProcessDetails details) {
        Log.i(logTag, "posting new state:"+ details.state() +"::"+ details.stateDetails() +
                " error="+ details.getError() +
                " information="+ Arrays.toString(details.getInformation()));
        currentDetails = details;
        dispatcher.fire(() -> fireStatusChanged(details));
       }

    private void fireStatusChanged(final ProcessDetails details) {
        listener.onStatusChanged(transactionProcess, transaction, details);
    }

    /**
     * Copies the array so that the new details do not share their information array with the
     * previous ones.
     */
    private String[] copyInformation() {
        return Arrays.copyOf(currentDetails.getInformation(), currentDetails.getInformation().length);
    }

    /**
     * Reads currentDetails when the dispatcher runs it, not when onCompleted was called.
     */
    private void fireCompletedEvent() {
        listener.onCompleted(transactionProcess, transaction, currentDetails);
    }

    /**
     * Only reached through onRegistered, which first checks that the listener has this type.
     */
    private void fireRegisteredEvent() {
        ((RegisteringTransactionProcessListener)listener).onRegistered(transactionProcess, transaction);
    }

    public TransactionProcessDetails getDetails() {
        return currentDetails;
    }

    /**
     * Takes the workflow from the current transaction through
     * DefaultTransaction.getWorkflowOrNull.
     */
    public synchronized void setErrorState(MposError error, boolean isInconclusive, TransactionType transactionType) {
        setErrorStateForWorkflow(error, isInconclusive, transactionType, DefaultTransaction.getWorkflowOrNull(transaction));
    }

    /**
     * Localizes in two steps. The error type's key is first turned into centered error strings,
     * and those strings become the arguments of the FAILED or INCONCLUSIVE prompt. Example:
     * isInconclusive true posts INCONCLUSIVE/INCONCLUSIVE, while false posts FAILED/FAILED. The
     * error is attached to the posted details, so hasError returns true afterwards.
     */
    public synchronized void setErrorStateForWorkflow(final MposError error, final boolean isInconclusive, final TransactionType transactionType, final TransactionWorkflowType workflowType) {
        TransactionProcessDetailsStateDetails errorStateDetails = (isInconclusive) ? TransactionProcessDetailsStateDetails.INCONCLUSIVE : TransactionProcessDetailsStateDetails.FAILED;
        TransactionProcessDetailsState errorState = (isInconclusive) ? TransactionProcessDetailsState.INCONCLUSIVE : TransactionProcessDetailsState.FAILED;
        LocalizationPrompt prompt = ProcessDetailsMapper.getPrompt(errorStateDetails);
        String[] localized = LocalizationServer.getInstance().getCenteredLocalizationError(
                new LocalizationPromptParameters.Builder(error.getErrorType().getKey())
                        .subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                        .build()
        );

        LocalizationPromptParameters pompt = new LocalizationPromptParameters.Builder(prompt)
                .subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                .arguments(localized)
                .build();

        String[] errorTexts = localizer.getLocalizationArray(pompt);
        errorTexts = TextUtils2.trimAll(errorTexts);
        postState(new ProcessDetails(errorState, errorStateDetails, errorTexts, error));
    }

    /**
     * Neither logged nor posted, so the listener only learns of this state through a later post.
     * The information array is copied, and the transaction information is carried over.
     */
    public void updateState(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails) {
        this.currentDetails = new ProcessDetails(state, stateDetails, copyInformation(), currentDetails.getTransactionInformation());
    }

    public void updateStateForType(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, TransactionType transactionType) {
        updateStateLocalized(state, stateDetails, transactionType, DefaultTransaction.getWorkflowOrNull(transaction));
    }

    /**
     * When the mapped prompt is null or NONE, nothing happens: the current details stay as they
     * are and the listener is not called.
     */
    public void updateStateLocalized(TransactionProcessDetailsState state,
                                     TransactionProcessDetailsStateDetails stateDetails,
                                     TransactionType transactionType,
                                     TransactionWorkflowType workflowType) {
        LocalizationPrompt prompt = ProcessDetailsMapper.getPrompt(stateDetails);
        if (prompt != null && prompt != LocalizationPrompt.NONE) {
            LocalizationPromptParameters parameters =
                    new LocalizationPromptParameters.Builder(prompt)
                            .subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                            .build();
            String[] argsList = localizer.getLocalizationArray(parameters);
            argsList = TextUtils2.trimAll(argsList);

            updateStateWithStrings(state, stateDetails, argsList);
        }
    }

    /**
     * Works like updateStateLocalized, but fills the prompt with a single argument and selects no
     * sub-prompt by transaction type or workflow.
     */
    public void updateStateWithArgument(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, String argument) {
        LocalizationPrompt prompt = ProcessDetailsMapper.getPrompt(stateDetails);
        if (prompt != null && prompt != LocalizationPrompt.NONE) {
            LocalizationPromptParameters parameters =
                    new LocalizationPromptParameters.Builder(prompt)
                            .arguments(argument)
                            .build();
            String[] argsList = localizer.getLocalizationArray(parameters);
            argsList = TextUtils2.trimAll(argsList);

            updateStateWithStrings(state, stateDetails, argsList);
        }
    }
    /**
     * Posts the given strings exactly as passed, with no localization and no trimming.
     */
    public synchronized void updateStateWithStrings(final TransactionProcessDetailsState state, final TransactionProcessDetailsStateDetails stateDetails, final String[] information) {
        postState(new ProcessDetails(state, stateDetails, information));
    }

    /**
     * The state is derived from the details through ProcessDetailsMapper, so callers supply only
     * the details and the transaction type.
     */
    public void updateStateByDetails(final TransactionProcessDetailsStateDetails details, final TransactionType transactionType) {
        updateStateForType(ProcessDetailsMapper.getState(details), details, transactionType);
    }

    public void updateStateDetailsWithStrings(final TransactionProcessDetailsStateDetails details, final String[] information) {
        updateStateWithStrings(ProcessDetailsMapper.getState(details), details, information);
    }

    /**
     * When information is null, the current texts are reposted. For example, passing null with new
     * transaction information changes only the transaction information.
     */
    public synchronized void updateStateWithInformation(final TransactionProcessDetailsStateDetails stateDetails, String[] information, TransactionInformation transactionInformation) {
        if (information == null) {
            information = copyInformation();
        }
        postState(new ProcessDetails(ProcessDetailsMapper.getState(stateDetails), stateDetails, information, transactionInformation));
    }


    /**
     * Neither setter is synchronized. Callbacks already queued on the dispatcher read whatever
     * these setters hold when they run.
     */
    public void setListener(TransactionProcessListener listener) {
        this.listener = listener;
    }


    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * A non-null subPrompt is localized first and its strings become the arguments of the current
     * state's prompt. Only the outer result is trimmed. If the current state has no prompt, the
     * information is reset to two nulls. State, details and error are all kept.
     */
    public synchronized void updateLocalizedPrompt(TransactionType transactionType, String subPrompt) {
        String[] substitution = null;

        if (subPrompt != null) {
            LocalizationPromptParameters parameters =
                    new LocalizationPromptParameters.Builder(subPrompt)
                            .subPromptFromTransactionTypeAndWorkflowType(transactionType, DefaultTransaction.getWorkflowOrNull(transaction))
                            .build();
            substitution = localizer.getLocalizationArray(parameters);
        }

        LocalizationPrompt prompt = ProcessDetailsMapper.getPrompt(currentDetails.stateDetails());
        String[] information = new String[2];
        if (prompt != null && prompt != LocalizationPrompt.NONE) {
            LocalizationPromptParameters parameters =
                    new LocalizationPromptParameters.Builder(prompt)
                            .subPromptFromTransactionTypeAndWorkflowType(transactionType, DefaultTransaction.getWorkflowOrNull(transaction))
                            .arguments(substitution)
                            .build();
            information = localizer.getLocalizationArray(parameters);
            information = TextUtils2.trimAll(information);
        }

        postState(new ProcessDetails(currentDetails.state(), currentDetails.stateDetails(), information, currentDetails.getError()));
    }

    public synchronized void refreshInformation(String[] text) {
        LocalizationPrompt prompt = ProcessDetailsMapper.getPrompt(currentDetails.stateDetails());
        String[] information = new String[2];
        // With no transaction set, both the type and the workflow used for sub-prompt selection
        // are null.
        TransactionType transactionType = transaction != null ? transaction.getType() : null;
        TransactionWorkflowType workflowType = DefaultTransaction.getWorkflowOrNull(transaction);
        if (prompt != null && prompt != LocalizationPrompt.NONE) {
            LocalizationPromptParameters parameters =
                    new LocalizationPromptParameters.Builder(prompt)
                            .subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                            .arguments(text)
                            .build();
            information = localizer.getLocalizationArray(parameters);
            information = TextUtils2.trimAll(information);
        }

        postState(new ProcessDetails(currentDetails.state(), currentDetails.stateDetails(), information, currentDetails.getError()));
    }

    /**
     * Replaces the texts verbatim and keeps the state, the details and the error.
     */
    public synchronized void setInformation(final String[] information) {
        postState(new ProcessDetails(currentDetails.state(), currentDetails.stateDetails(), information, currentDetails.getError()));
    }

    /**
     * Once an error is current it survives updateLocalizedPrompt, refreshInformation and
     * setInformation, because those methods copy the error forward.
     */
    public boolean hasError() {
        return currentDetails.getError() != null;
    }

    /**
     * With a plain listener this only logs; the registration callback is fired only for
     * RegisteringTransactionProcessListener.
     */
    public synchronized void onRegistered() {
        Log.d(logTag, "registered:"+ getDetails().getState() +"::"+ getDetails().getStateDetails() + " information="+ Arrays.toString(getDetails().getInformation()));
        if (listener instanceof RegisteringTransactionProcessListener) {
            dispatcher.fire(()-> fireRegisteredEvent());
        }
    }

    public synchronized void onCompleted() {
        Log.d(logTag, "completing:"+ getDetails().getState() +"::"+ getDetails().getStateDetails()
                + " information="+ Arrays.toString(getDetails().getInformation()));
        dispatcher.fire(()-> fireCompletedEvent());
    }
}
