/*
 * Serves the offline operations: starting and amending transactions, submitting the stored batch,
 * deleting stored configurations or transactions, and looking up or querying stored transactions.
 * Transaction processes come from the injected factory and are started before being returned. The
 * shared ProcessTracker is the coordination state. Deletes, lookups and queries raise its non-card
 * counter when they start and lower it when they complete. Batch submission sets and clears its
 * own flag. startTransaction and submitTransactionsBatch refuse to run while their check reports a
 * process ongoing. Lookups and queries deliver results through listeners registered on the
 * provider.
 */
package io.mpos.offlineprovider;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.process.details.TransactionProcessFactory;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.TransactionLookupWithTransactionIdentifierListener;
import io.mpos.shared.helper.ParameterValidator;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.DeleteStoredConfigurationsListener;
import io.mpos.transactionprovider.DeleteStoredTransactionsListener;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactionprovider.LookupTransactionListener;
import io.mpos.transactionprovider.QueryTransactionsListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.SubmitTransactionsBatchProcess;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.offline.OfflineModule;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class OfflineTransactionModule implements OfflineModule {
    
    private final Profiler profiler = Profiler.getInstance();
    
    private final DefaultProvider defaultProvider;
    private final ProcessTracker processTracker;
    private final TransactionProcessFactory processFactory;

    
    public OfflineTransactionModule(Provider provider, ProcessTracker processTracker, TransactionProcessFactory processFactory) {
        // A Provider that is not a DefaultProvider makes this cast throw ClassCastException at
        // construction.
        this.defaultProvider = (DefaultProvider) provider;
        this.processTracker = processTracker;
        this.processFactory = processFactory;
    }
    
    /**
     * Completion path for deleteStoredConfigurations: the counter is lowered before the caller's
     * listener runs, so the tracker no longer counts this process by the time the caller hears of
     * it.
     */
    private void completeDeleteStoredConfigurations(final DeleteStoredConfigurationsListener listener, final MposError error) {
        processTracker.decrementNonCardProcessOngoing();
        listener.onCompleted(error);
    }
    
    /**
     * Each deleteStoredTransactions call raises the counter once, and this lowers it once when
     * that call's process completes.
     */
    private void completeDeleteStoredTransactions(final DeleteStoredTransactionsListener listener, final MposError error) {
        processTracker.decrementNonCardProcessOngoing();
        listener.onCompleted(error);
    }
    
    /**
     * Clears the flag that submitTransactionsBatch checks, so a new batch can start only after
     * this one has reported. It runs from the dispatched completion of
     * DefaultSubmitTransactionsBatchProcess.
     */
    private void completeSubmitTransactionsBatch(final SubmitTransactionsBatchProcessListener listener, final SubmitTransactionsBatchProcessDetails details) {
        processTracker.setBatchSubmissionProcessOngoing(false);
        listener.onCompleted(details);
    }

    @Override
    public TransactionProcess amendTransaction(final TransactionParameters transactionParameters, final BasicTransactionProcessListener listener) {
        // Unlike startTransaction, no busy check is made here; the factory builds the offline
        // amendment process, and it is started before the caller receives it.
        ParameterValidator.checkNull(Arrays.asList(transactionParameters, listener), Arrays.asList("transactionParameters", "listener"));
        
        StartableTransactionProcess process = processFactory.createOfflineAmendmentProcess(transactionParameters, listener);
        process.start();
        
        return process;
    }

    @Override
    public void deleteStoredConfigurations(DeleteStoredConfigurationsListener listener) {
        ParameterValidator.checkNull(Arrays.asList(listener), Arrays.asList("listener"));
        
        // Raised before the process starts and lowered by completeDeleteStoredConfigurations,
        // whether the deletion succeeded or failed.
        processTracker.incrementNonCardProcessOngoing();
        // The wrapping lambda sits between the process and the caller's listener, so the tracker
        // is updated on every outcome.
        DeleteStoredConfigurationsProcess process = new DeleteStoredConfigurationsProcess(defaultProvider,
                (error) -> this.completeDeleteStoredConfigurations(listener, error));
        process.start();
    }

    @Override
    public void deleteStoredTransactions(DeleteStoredTransactionsListener listener) {
        ParameterValidator.checkNull(Arrays.asList(listener), Arrays.asList("listener"));
        
        // This increment is undone in completeDeleteStoredTransactions on success and on failure
        // alike.
        processTracker.incrementNonCardProcessOngoing();
        DeleteStoredTransactionsProcess process = new DeleteStoredTransactionsProcess(defaultProvider,
                (error) -> this.completeDeleteStoredTransactions(listener, error));
        process.start();
    }

    @Override
    public void lookupTransaction(final String transactionIdentifier, final LookupTransactionListener listener) {
        ParameterValidator.checkNullOrEmpty(Arrays.asList(transactionIdentifier), Arrays.asList("transactionIdentifier"));

        processTracker.incrementNonCardProcessOngoing();
        // Reset here and persisted in whichever callback finishes the lookup, so one measurement
        // spans the offline lookup.
        profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, TransactionMode.OFFLINE);
        // The listener is registered before the lookup is triggered, so a result reported during
        // lookupTransactionWithTransactionIdentifierOffline itself still reaches it. Results for
        // other identifiers are ignored, and the listener stays registered until its own arrives.
        defaultProvider.addTransactionLookupWithTransactionIdentifierListener(new TransactionLookupWithTransactionIdentifierListener() {
            // Only react to results for the identifier this lookup was started with
            @Override
            public void onTransactionLookupWithTransactionIdentifierSuccess(String lookedUpTransactionIdentifier, Transaction transaction) {
                if(lookedUpTransactionIdentifier != null && lookedUpTransactionIdentifier.equals(transactionIdentifier)) {
                    // The order is decrement, unregister, persist, then notify. The caller's
                    // listener runs last, so the tracker and the provider's listener set are
                    // already settled when it runs.
                    processTracker.decrementNonCardProcessOngoing();
                    defaultProvider.removeTransactionLookupWithTransactionIdentifierListener(this);
                    profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                    listener.onCompleted(transactionIdentifier, transaction, null);
                }
            }

            @Override
            public void onTransactionLookupWithTransactionIdentifierFailure(String lookedUpTransactionIdentifier, MposError error) {
                if(lookedUpTransactionIdentifier != null && lookedUpTransactionIdentifier.equals(transactionIdentifier)) {
                    processTracker.decrementNonCardProcessOngoing();
                    defaultProvider.removeTransactionLookupWithTransactionIdentifierListener(this);
                    profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                    // On failure the transaction passed on is null, mirroring the null error on
                    // success.
                    listener.onCompleted(transactionIdentifier, null, error);
                }
            }
        });
        defaultProvider.lookupTransactionWithTransactionIdentifierOffline(transactionIdentifier);
    }
    
    @Override
    public void queryTransactions(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, final QueryTransactionsListener listener) {
        // A null filter is replaced by one built with no settings, and this same object is used
        // both for the provider call and for matchesQuery.
        FilterParameters finalFilterParameters = (filterParameters != null) ? filterParameters : new FilterParameters.Builder().build();

        processTracker.incrementNonCardProcessOngoing();
        profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, TransactionMode.OFFLINE);
        final boolean querySortAscending = sortAscending;
        final int queryStartIndexInclusive = startIndexInclusive;
        final int queryEndIndexInclusive = endIndexInclusive;
        // This listener compares the reported parameters with this call's own. The first
        // matching query result it receives, success or failure, completes it and removes it.
        defaultProvider.addQueryTransactionsListener(new io.mpos.provider.listener.QueryTransactionsListener() {

            // All four values must agree. For example, a call for ascending order with indices 0
            // to 9 ignores a reported result for indices 10 to 19 of the same filter. That result
            // is left to the listener of the call that asked for it.
            private boolean matchesQuery(FilterParameters reportedFilterParameters, boolean reportedSortAscending, int reportedStartIndexInclusive, int reportedEndIndexInclusive) {
                // Objects.equals accepts a null reported filter without throwing.
                return Objects.equals(reportedFilterParameters, finalFilterParameters) && reportedSortAscending == querySortAscending
                        && reportedStartIndexInclusive == queryStartIndexInclusive && reportedEndIndexInclusive == queryEndIndexInclusive;
            }

            @Override
            public void onQueryTransactionsSuccess(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, List<Transaction> transactions) {
                if (!matchesQuery(filterParameters, sortAscending, startIndexInclusive, endIndexInclusive)) {
                    return;
                }
                // The caller receives the reported parameters, which matchesQuery has just shown
                // to equal this call's own.
                processTracker.decrementNonCardProcessOngoing();
                defaultProvider.removeQueryTransactionsListener(this);
                profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                listener.onCompleted(filterParameters, sortAscending, startIndexInclusive, endIndexInclusive, transactions, null);
            }

            @Override
            public void onQueryTransactionsFailure(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, MposError error) {
                if (!matchesQuery(filterParameters, sortAscending, startIndexInclusive, endIndexInclusive)) {
                    return;
                }
                processTracker.decrementNonCardProcessOngoing();
                defaultProvider.removeQueryTransactionsListener(this);
                profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
                // On failure the transaction list is null and only the error is passed on.
                listener.onCompleted(filterParameters, sortAscending, startIndexInclusive, endIndexInclusive, null, error);
            }
        });
        // finalFilterParameters is sent instead of the raw argument, so the filter the provider
        // reports back can equal the one that matchesQuery holds.
        defaultProvider.queryTransactionsOffline(finalFilterParameters, sortAscending, startIndexInclusive, endIndexInclusive);
    }

    @Override
    public TransactionProcess startTransaction(final TransactionParameters transactionParameters, final AccessoryParameters accessoryParameters, final TransactionProcessParameters transactionProcessParameters, final TransactionProcessListener listener) {
        ParameterValidator.checkNull(Arrays.asList(transactionParameters, accessoryParameters, listener), Arrays.asList("transactionParameters", "accessoryParameters", "listener"));
        
        // Only isCardProcessOngoing is consulted. When it reports true, nothing is created, and
        // the caller gets a TRANSACTION_BUSY runtime exception instead of a process.
        if(processTracker.isCardProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "A process is already ongoing!");
        } else {
            StartableTransactionProcess process = processFactory.createOfflineStartProcess(transactionParameters, accessoryParameters, transactionProcessParameters, listener);
            process.start();
            return process;
        }
    }

    @Override
    public SubmitTransactionsBatchProcess submitTransactionsBatch(final SubmitTransactionsBatchProcessListener listener) {
        ParameterValidator.checkNull(Arrays.asList(listener), Arrays.asList("listener"));
        
        // Only one batch submission may run at a time; a second call while the flag is set throws
        // TRANSACTION_BUSY instead of starting another.
        if(processTracker.isBatchSubmissionProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "A process is already ongoing!");
        } else {
            DefaultSubmitTransactionsBatchProcess process = new DefaultSubmitTransactionsBatchProcess(defaultProvider, 
                (details) -> this.completeSubmitTransactionsBatch(listener, details));
            // The flag is set before startProcess so that a completion delivered before
            // startProcess returns still clears it. If it were set afterwards, it would be left
            // true, and every later batch would be blocked.
            processTracker.setBatchSubmissionProcessOngoing(true);
            process.startProcess();
            return process;
        }
    }
}
