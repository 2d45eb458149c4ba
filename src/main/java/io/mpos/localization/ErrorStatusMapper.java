/*
 * Turns error types into transaction status details and groups them into server-related classes.
 * The status mapping keeps the caller's current state for any type it does not handle, and both
 * predicates read the type from an MposError.
 */
package io.mpos.localization;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class ErrorStatusMapper {

    /**
     * Ordinals not listed fall through and return currentState unchanged. For example, ordinal 33
     * and ordinal 34 both give ERROR_SERVER_INVALID_RESPONSE, while ordinal 30 keeps whatever
     * currentState was. Inserting or reordering ErrorType constants shifts these ordinals and
     * changes the mapping.
     */
    public static TransactionStatusDetailsCodes mapStatusDetailsCode(ErrorType errorType, TransactionStatusDetailsCodes currentState) {
        // cases are positions of the error types in ErrorType's declaration order
        switch (errorType.ordinal()) {
            case 28:
                return TransactionStatusDetailsCodes.ERROR_SERVER_TIMEOUT;
            case 29:
                return TransactionStatusDetailsCodes.ERROR_SERVER_UNAVAILABLE;
            case 43:
                return TransactionStatusDetailsCodes.ERROR_SDK_INTERNAL_ERROR;
            case 31:
                return TransactionStatusDetailsCodes.ERROR_SERVER_AUTHENTICATION_FAILED;
            case 32:
                return TransactionStatusDetailsCodes.ERROR_SERVER_PINNING_FAILED;
            case 33:
            case 34:
                return TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE;
            case 36:
                return TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW;
        }
        return currentState;
    }
    /**
     * True only for the two transport-level types; both also count as server errors in
     * isServerError.
     */
    public static boolean isTimeoutOrUnavailable(MposError error) {
        ErrorType errorType = error.getErrorType();
        switch (errorType) {
            case SERVER_UNAVAILABLE:
            case SERVER_TIMEOUT:
                return true;
        }
        return false;
    }
    /**
     * Extends the timeout/unavailable pair with SERVER_ERROR and SERVER_INVALID_RESPONSE.
     */
    public static boolean isServerError(MposError error) {
        ErrorType errorType = error.getErrorType();
        switch (errorType) {
            case SERVER_ERROR:
            case SERVER_INVALID_RESPONSE:
            case SERVER_TIMEOUT:
            case SERVER_UNAVAILABLE:
                return true;
        }
        return false;
    }
}
