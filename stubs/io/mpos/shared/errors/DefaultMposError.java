// GENERATED-STANDIN
// Stand-in for io.mpos.shared.errors.DefaultMposError of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.errors;

import io.mpos.core.persistence.StorageException;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;

public class DefaultMposError implements MposError {
    private Object developerInfo;
    private ErrorType errorType;
    private Object exception;
    private Object info;
    public DefaultMposError(Exception p0) {
    }
    public DefaultMposError(RuntimeException p0) {
    }
    public DefaultMposError(ErrorType p0, String p1) {
        this.errorType = p0;
    }
    public DefaultMposError(StorageException p0) {
    }
    public DefaultMposError(ErrorType p0) {
        this.errorType = p0;
    }
    public DefaultMposError(ErrorType p0, Object p1) {
        this.errorType = p0;
    }
    protected DefaultMposError() {
    }
    public void add(Exception p0) {
    }
    public Object getDeveloperInfo() {
        return developerInfo;
    }
    public ErrorType getErrorType() {
        return errorType;
    }
    public Object getException() {
        return exception;
    }
    public Object getInfo() {
        return info;
    }
}
