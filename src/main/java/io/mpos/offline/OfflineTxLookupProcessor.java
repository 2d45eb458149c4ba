/*
 * Serves single-transaction lookups and paged queries from the transaction store held by the
 * storage manager. The two supported entry points each hand their work to a Bolts background task.
 * That task builds a lookup or filter service over the store and the receipt formatter, and wires
 * the service's result callback to the caller's listener. A continueWith continuation on each task
 * reports a failure only when the background call itself threw or was cancelled. Failures the
 * service reports through its callback are forwarded as they arrive. Customer receipt lookup is
 * refused by throwing.
 */
package io.mpos.offline;

import bolts.Task;

import io.mpos.internal.processing.BaseTransactionProvider;
import io.mpos.internal.processors.offline.http.service.FilterTransactions;
import io.mpos.internal.processors.offline.http.service.LookupTransaction;
import io.mpos.localization.ResultCallback;
import io.mpos.provider.callbacks.CustomerReceiptListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.TransactionLookupListener;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.internal.storage.StorageManager;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;

import java.util.List;
import java.util.Locale;

// Looks up locally stored transactions while in offline mode; work runs on background tasks.
public class OfflineTxLookupProcessor extends BaseTransactionProvider {

  /**
   * Source of the transaction store given to both services, fetched through getTransactionStore on
   * every call rather than held here.
   */
  private final StorageManager backendService;
  /**
   * Passed unchanged to both the lookup and the filter service.
   */
  private final ReceiptFormatter connection;

  public OfflineTxLookupProcessor(Provider provider, StorageManager backendService, ReceiptFormatter connection) {
    super(provider);
    this.backendService = backendService;
    this.connection = connection;
  }

  /**
   * Continuation for lookupTransaction: the task completes normally whenever runLookup returns, so
   * this reports only an exception thrown out of the background call, or a cancellation, wrapped
   * in a DefaultMposError with the requested id. Returns null because continueWith needs a value.
   */
  private static Void onLookupFailure(final LookupListener listener, final String transactionId, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.failure(transactionId, new DefaultMposError(t.getError()));
    }
    return null;
  }

  /**
   * Same check as onLookupFailure, echoing all query arguments back so the listener can match the
   * failure to the page it asked for.
   */
  private static Void onFilterFailure(final TransactionLookupListener listener, final FilterParameters parameters, final boolean reverse, final int page, final int pageSize, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.failure(parameters, reverse, page, pageSize, new DefaultMposError(t.getError()));
    }
    return null;
  }

  /**
   * Runs on the background thread; the callback ties the service result to the requested id, and a
   * success always carries capabilities built with false.
   */
  private Void runLookup(final String transactionId, final LookupListener listener) throws Exception {
    new LookupTransaction(transactionId, backendService.getTransactionStore(), connection, new ResultCallback<Transaction> () {
      @Override
      public void onSuccess(Transaction result) {
        listener.success(transactionId, result, new AdditionalAccessoryCapabilities(false));
      }
      @Override
      public void onFailure(MposError error) {
        listener.failure(transactionId, error);
      }
    }).execute();
    return null;
  }

  private Void runFilter(final int pageSize, final int page, final boolean reverse, final TransactionLookupListener listener, final FilterParameters parameters) throws Exception {
    // The constructor takes page before pageSize, the reverse of this method's own parameter
    // order, so the two must not be swapped when editing.
    new FilterTransactions(backendService.getTransactionStore(), page, pageSize, reverse, connection, new ResultCallback<List<Transaction>>() {
      @Override
      public void onSuccess(List<Transaction> result) {
        listener.success(parameters, reverse, page, pageSize, result);
      }
      @Override
      public void onFailure(MposError error) {
        listener.failure(parameters, reverse, page, pageSize, error);
      }
    }).execute();
    return null;
  }

  @Override
  public void lookupTransaction(final String transactionId, String customerReceiptTypeToProvide, Locale locale, final LookupListener callback) {
    // Returns without waiting; the listener is called later from the background task or from its
    // continuation.
    Task.callInBackground(() -> { return runLookup(transactionId, callback); }).continueWith(t -> { return onLookupFailure(callback, transactionId, t); });
  }


  @Override
  public void lookupCustomerReceipt(final String transactionIdentifier, String customerReceiptTypeToProvide, Locale desiredLocale, CustomerReceiptListener callback) {
    // Fails on the caller's thread by throwing; the callback is never invoked.
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void queryTransactions(final FilterParameters parameters, final boolean reverse, final int page, final int pageSize, Locale desiredLocale, final TransactionLookupListener callback) {
    // The lambda passes pageSize before page to match runFilter's parameter order.
    Task.callInBackground(() -> { return runFilter(pageSize, page, reverse, callback, parameters); }).continueWith(t -> { return onFilterFailure(callback, parameters, reverse, page, pageSize, t); });
  }
}
