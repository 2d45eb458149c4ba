/*
 * Carries out offline transaction operations by building a service object on a Bolts background
 * task and forwarding that service's result callback to the caller's listener. The supported
 * operations are execute, finalize, void, refund, register and sending metrics. Transaction
 * services use the storage manager's transaction store and the receipt formatter, registration
 * uses the configuration, and metrics use the metrics store. A continueWith continuation after
 * each task reports a failure only if the background call threw or was cancelled. Other operations
 * are refused: nine throw MposRuntimeException on the caller's thread, while three fail through
 * their callback instead.
 */
package io.mpos.offline;

import bolts.Task;

import io.mpos.internal.processing.MposOperations;
import io.mpos.internal.processors.offline.http.service.ExecuteTransaction;
import io.mpos.internal.processors.offline.http.service.FinalizeTransaction;
import io.mpos.internal.processors.offline.http.service.RefundTransactions;
import io.mpos.internal.processors.offline.http.service.RegisterTransaction;
import io.mpos.internal.processors.offline.http.service.SendMetrics;
import io.mpos.internal.processors.offline.http.service.VoidTransaction;
import io.mpos.provider.callbacks.AccessoryTransactionListener;
import io.mpos.provider.callbacks.BatchSubmissionListener;
import io.mpos.provider.callbacks.CaptureListener;
import io.mpos.provider.callbacks.DccLookupListener;
import io.mpos.provider.callbacks.FinalizeListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.OfflineConfigurationListener;
import io.mpos.provider.callbacks.RefundListener;
import io.mpos.provider.callbacks.TipAdjustListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.localization.ResultCallback;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.internal.storage.StorageManager;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.List;
import java.util.Locale;

// Processes transactions locally while in offline mode; work runs on background tasks.
public class OfflineTxProcessor extends MposOperations {

  /**
   * Passed only to ExecuteTransaction, the one service here that receives the provider mode.
   */
  private final ProviderMode mode;
  /**
   * Used only by RegisterTransaction; no other service in this class receives it.
   */
  private final Configuration configuration;
  private final ReceiptFormatter connection;
  private final StorageManager backendService;

  /**
   * The storage manager supplies the transaction store for every transaction service and the
   * metrics store for sendMetrics. The receipt formatter goes to every transaction service except
   * registration.
   */
  public OfflineTxProcessor(Configuration configuration, StorageManager backendService, ReceiptFormatter connection, ProviderMode mode, Provider provider) {
    super(provider);
    this.configuration = configuration;
    this.backendService = backendService;
    this.connection = connection;
    this.mode = mode;
  }

  /**
   * Body of startTransaction's background task. On success the listener gets the transaction the
   * service returns; on failure it gets the transaction originally passed in, together with the
   * service's error.
   */
  private Void runExecute(final Transaction transaction, final TransactionExecutionListener listener) throws Exception {
    new ExecuteTransaction(transaction, mode, backendService.getTransactionStore(), connection, new ResultCallback<Transaction> () {
      @Override
      public void onSuccess(Transaction result) {
        listener.success(result);
      }
      @Override
      public void onFailure(MposError error) {
        listener.failure(transaction, error);
      }
    }).execute();
    return null;
  }

  /**
   * The task completes normally whenever runExecute returns, so isCancelled or isFaulted being
   * true means the background call threw or was cancelled; that error is wrapped in a
   * DefaultMposError and paired with the original transaction. Returns null because continueWith
   * needs a value.
   */
  private static Void onExecuteFailure(final TransactionExecutionListener listener, final Transaction transaction, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.failure(transaction, new DefaultMposError(t.getError()));
    }
    return null;
  }

  /**
   * Same pattern as runExecute but without the provider mode; reached through signTransaction.
   */
  private Void runFinalize(final Transaction transaction, final FinalizeListener listener) throws Exception {
    new FinalizeTransaction(transaction, backendService.getTransactionStore(), connection, new ResultCallback<Transaction> () {
      @Override
      public void onSuccess(Transaction result) {
        listener.success(result);
      }
      @Override
      public void onFailure(MposError error) {
        listener.failure(transaction, error);
      }
    }).execute();
    return null;
  }

  /**
   * Same check as onExecuteFailure, for the finalize path.
   */
  private static Void onFinalizeFailure(final FinalizeListener listener, final Transaction transaction, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.failure(transaction, new DefaultMposError(t.getError()));
    }
    return null;
  }

  /**
   * Backs abortTransaction, which in this mode voids the given transaction through
   * VoidTransaction.
   */
  private Void runVoid(final Transaction transaction, final TransactionResultCallback listener) throws Exception {
    new VoidTransaction(transaction, backendService.getTransactionStore(), connection, new ResultCallback<Transaction> () {
      @Override
      public void onSuccess(Transaction result) {
        listener.success(result);
      }
      @Override
      public void onFailure(MposError error) {
        listener.failure(transaction, error);
      }
    }).execute();
    return null;
  }

  /**
   * Same check as onExecuteFailure, reporting through the void callback.
   */
  private static Void onVoidFailure(final TransactionResultCallback listener, final Transaction transaction, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.failure(transaction, new DefaultMposError(t.getError()));
    }
    return null;
  }

  /**
   * RefundListener.failure takes only the error here, since this path starts from parameters and
   * holds no Transaction to pass back.
   */
  private Void runRefund(final TransactionParameters parameters, final RefundListener listener) throws Exception {
    new RefundTransactions(parameters, backendService.getTransactionStore(), connection, new ResultCallback<Transaction>() {
      @Override
      public void onSuccess(Transaction result) {
        listener.success(result);
      }

      @Override
      public void onFailure(MposError error) {
        listener.failure(error);
      }
    }).execute();
    return null;
  }

  /**
   * Matches runRefund's failure shape: error only, no transaction.
   */
  private static Void onRefundFailure(final RefundListener listener, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.failure(new DefaultMposError(t.getError()));
    }
    return null;
  }

  /**
   * Registration needs neither store nor receipt formatter, only the configuration; a success
   * always reports capabilities built with false.
   */
  private Void runRegister(final TransactionParameters parameters, final AccessoryTransactionListener listener) throws Exception {
    new RegisterTransaction(parameters, configuration, new ResultCallback<Transaction> () {
      @Override
      public void onSuccess(Transaction result) {
        listener.success(result, new AdditionalAccessoryCapabilities(false));
      }
      @Override
      public void onFailure(MposError error) {
        listener.failure(error);
      }
    }).execute();
    return null;
  }

  /**
   * Same check as onRefundFailure, for registration.
   */
  private static Void onRegisterFailure(final AccessoryTransactionListener listener, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.failure(new DefaultMposError(t.getError()));
    }
    return null;
  }

  /**
   * The callback names OfflineTxProcessor.this because a plain this inside the anonymous class
   * would be the ResultCallback. The listener expects the processor as the finished operation, and
   * a success passes null as its Void result.
   */
  private Void runSendMetrics(final GenericOperationSuccessFailureListener<MposOperations, Void> listener) throws Exception {
    new SendMetrics(backendService.getMetricsStore(), new ResultCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        listener.onOperationSuccess(OfflineTxProcessor.this, null);
      }
      @Override
      public void onFailure(MposError error) {
        listener.onOperationFailure(OfflineTxProcessor.this, error);
      }
    }).execute();
    return null;
  }

  /**
   * An instance method, unlike the other failure continuations, because it must hand this
   * processor to the listener as the operation.
   */
  private Void onMetricsFailure(final GenericOperationSuccessFailureListener<MposOperations, Void> listener, final Task<Void> t) throws Exception {
    if (t.isCancelled() || t.isFaulted()) {
      listener.onOperationFailure(this, new DefaultMposError(t.getError()));
    }
    return null;
  }

  @Override
  public void sendMetrics(final GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
    Log.d("OfflineTxProcessor", "sendMetrics");
    // Logs on the caller's thread, then returns without waiting; the listener is called from the
    // background task or its continuation.
    Task.callInBackground(() -> runSendMetrics(listener)).continueWith(t -> onMetricsFailure(listener, t));
  }

  @Override
  public void lookupDcc(Transaction transaction, DccLookupListener callback) {
    // Throws on the caller's thread; the callback is never invoked.
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void registerTransaction(TransactionParameters parameters, AccessoryDetails details, AccessoryTransactionListener callback) {
    Log.d("OfflineTxProcessor", "registerTransaction");
    Task.callInBackground(() -> runRegister(parameters, callback)).continueWith(t -> onRegisterFailure(callback, t));
  }

  @Override
  public void startTransaction(Transaction transaction, Locale locale, TransactionExecutionListener listener) {
    Log.d("OfflineTxProcessor", "executeTransaction");
    // Starting a transaction in this mode means running ExecuteTransaction against the local
    // store; the log tag uses that service-side name.
    Task.callInBackground(() -> runExecute(transaction, listener)).continueWith(t -> onExecuteFailure(listener, transaction, t));
  }

  @Override
  public void signTransaction(Transaction transaction, Locale locale, FinalizeListener listener) {
    Log.d("OfflineTxProcessor", "finalizeTransaction");
    // Signing is carried out as finalization through FinalizeTransaction and logged under that
    // name.
    Task.callInBackground(() -> runFinalize(transaction, listener)).continueWith(t -> onFinalizeFailure(listener, transaction, t));
  }

  @Override
  public void uploadMetrics(List<BackendMetricsDTO> metrics, GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
    // Throws rather than reporting through the listener, unlike sendMetrics, which is supported.
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void abortTransaction(Transaction transaction, Locale locale, TransactionResultCallback callback) {
    Log.d("OfflineTxProcessor", "voidTransaction");
    // Abort is carried out as a void through VoidTransaction and logged as voidTransaction.
    Task.callInBackground(() -> runVoid(transaction, callback)).continueWith(t -> onVoidFailure(callback, transaction, t));
  }

  @Override
  public void lookupTransactionWithSessionIdentifier(String sessionIdentifier, String accessorySerialNumber, LookupListener callback) {
    // Fails at once on the caller's thread through the callback instead of throwing, echoing the
    // session identifier back.
    callback.failure(sessionIdentifier, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Cannot lookup online transaction in offline mode"));
  }

  @Override
  public void loadTransaction(String transactionIdentifier, Locale locale, LookupListener callback) {
    // Same immediate callback failure as lookupTransactionWithSessionIdentifier, keyed by the
    // transaction identifier.
    callback.failure(transactionIdentifier, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Cannot lookup online transaction in offline mode"));
  }

  @Override
  public void submitTransactionsBatch(String identifier, List<Transaction> transactions, BatchSubmissionListener callback) {
    // Like the other throwing entry points, this never reaches the callback, so callers must catch
    // the exception.
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void startAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener callback) {
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void refundTransactionWithoutCard(TransactionParameters parameters, Locale locale, RefundListener listener) {
    // Throws, whereas refundTransaction below is supported in this mode.
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void captureTransaction(TransactionParameters parameters, Locale locale, CaptureListener listener) {
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void abortTransactionById(String transactionIdentifier, Locale locale, AbortReason reason, TransactionResultCallback callback) {
    // No Transaction object exists for a bare identifier, so the listener receives null in its
    // place; the callback runs synchronously on the caller's thread.
    callback.failure((Transaction) null, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Offline transactions cannot be voided by session identifier!"));
  }

  @Override
  public void tipAdjustTransaction(TransactionParameters parameters, Locale locale, TipAdjustListener listener) {
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void loadConfiguration(Locale locale, OfflineConfigurationListener listener) {
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void resumeAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener callback) {
    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not supported in the offline mode");
  }

  @Override
  public void refundTransaction(TransactionParameters parameters, Locale locale, RefundListener listener) {
    // Unlike refundTransactionWithoutCard, this refund runs in this mode, with failures reported
    // as error only.
    Log.d("OfflineTxProcessor", "refundTransactions");
    // Runs the refund service on the given parameters.
    Task.callInBackground(() -> runRefund(parameters, listener)).continueWith(t -> onRefundFailure(listener, t));
  }
}
