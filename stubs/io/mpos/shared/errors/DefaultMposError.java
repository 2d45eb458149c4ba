// Stand-in for io.mpos.shared.errors.DefaultMposError of the card-payment SDK core (not in the sources): the SDK's error value.
package io.mpos.shared.errors;

import io.mpos.core.persistence.StorageException;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;

public class DefaultMposError implements MposError {
    private String developerInfo;
    private ErrorType errorType;
    private Exception exception;
    private String info;
    public DefaultMposError(Exception exception) {
        this(ErrorType.INTERNAL_INCONSISTENCY, exception != null ? exception.getMessage() : null);
        this.exception = exception;
    }
    public DefaultMposError(RuntimeException exception) {
        this((Exception) exception);
    }
    public DefaultMposError(ErrorType errorType, String developerInfo) {
        this.errorType = errorType;
        this.developerInfo = developerInfo;
        this.info = developerInfo;
    }
    public DefaultMposError(StorageException exception) {
        this((Exception) exception);
    }
    public DefaultMposError(ErrorType errorType) {
        this(errorType, (String) null);
    }
    public DefaultMposError(ErrorType errorType, Object developerInfo) {
        this(errorType, developerInfo != null ? String.valueOf(developerInfo) : null);
    }
    protected DefaultMposError() {
    }
    public void add(Exception exception) {
        this.exception = exception;
    }
    public String getDeveloperInfo() {
        return developerInfo;
    }
    public ErrorType getErrorType() {
        return errorType;
    }
    public Exception getException() {
        return exception;
    }
    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    @Override
    public String toString() {
        return "MposError{" + errorType + ", " + developerInfo + "}";
    }
}
