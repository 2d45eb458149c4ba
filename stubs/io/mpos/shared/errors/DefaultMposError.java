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
    public DefaultMposError(Exception p0) {
        this(ErrorType.INTERNAL_INCONSISTENCY, p0 != null ? p0.getMessage() : null);
        this.exception = p0;
    }
    public DefaultMposError(RuntimeException p0) {
        this((Exception) p0);
    }
    public DefaultMposError(ErrorType p0, String p1) {
        this.errorType = p0;
        this.developerInfo = p1;
        this.info = p1;
    }
    public DefaultMposError(StorageException p0) {
        this((Exception) p0);
    }
    public DefaultMposError(ErrorType p0) {
        this(p0, (String) null);
    }
    public DefaultMposError(ErrorType p0, Object p1) {
        this(p0, p1 != null ? String.valueOf(p1) : null);
    }
    protected DefaultMposError() {
    }
    public void add(Exception p0) {
        this.exception = p0;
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
