/*
 * Turns a failed or cancelled bolts Task into an MposError and hands that error to a
 * FailureListener. The three static factories wrap an HTTP service listener, a result callback or
 * a transaction execution listener in an anonymous FailureListener, so callers can chain the same
 * continuation whichever callback kind they hold. The description given at construction names the
 * failed step in the error message.
 */
package io.mpos.backend.accessories;

import bolts.Continuation;
import bolts.Task;

import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.localization.ResultCallback;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactions.Transaction;

/**
 * FailureContinuation is an {@link Continuation} implementation for bolts that forwards the failures to
 * a listener.
 */
public class FailureContinuation<T, K> implements Continuation<T, K> {
    private final FailureListener listener;
    private final String description;

    public FailureContinuation(final String description, final FailureListener listener) {
        this.description = description;
        this.listener = listener;
    }

    /**
     * The HTTP listener receives null as its first argument, so only the error carries
     * information.
     */
    public static <T> FailureContinuation forHttpService(
            final String continuationDescription, final HttpServiceListener<T> listener) {
        return new FailureContinuation<T, Object>(continuationDescription, new FailureListener() {
            @Override
            public void onFailure(MposError error) {
                notifyHttpFailure(listener, error);
            }
        });
    }

    public static <T> FailureContinuation forResultCallback(final String continuationDescription, final ResultCallback<T> listener) {
        return new FailureContinuation<T, Object>(continuationDescription, new FailureListener() {
            @Override
            public void onFailure(MposError error) {
                notifyFailure(listener, error);
            }
        });
    }

    /**
     * The transaction captured here is reported back to the listener together with the error.
     */
    public static <T> FailureContinuation forTransaction(final String continuationDescription, final Transaction transaction, final TransactionExecutionListener listener) {
        return new FailureContinuation<T, Object>(continuationDescription, new FailureListener() {
            @Override
            public void onFailure(MposError error) {
                notifyTransactionFailure(listener, transaction, error);
            }
        });
    }

    private static void notifyTransactionFailure(TransactionExecutionListener listener, Transaction transaction, MposError error) {
        listener.onTransactionFailure(transaction, error);
    }

    private static void notifyHttpFailure(HttpServiceListener listener, MposError error) {
        listener.onHTTPServiceFailure(null, error);
    }

    private static void notifyFailure(ResultCallback listener, MposError error) {
        listener.onFailure(error);
    }

    @Override
    public K then(Task<T> task) throws Exception {
        // Successful tasks fall through without touching the listener, while cancelled and faulted
        // tasks are both reported.
        if (task.isCancelled() || task.isFaulted())
        {
            // The task error is formatted into the message and also attached to the MposError. For
            // example, description "load" yields "load failed with an error: " followed by the
            // error's string form.
            DefaultMposError mposError = new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY,
                    String.format("%s failed with an error: %s", description, task.getError()));
            mposError.add(task.getError());
            listener.onFailure(mposError);
        }
        // The result is null in every case, so anything chained after this continuation gets no
        // value from it.
        return null;
    }
}
