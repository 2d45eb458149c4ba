// Stand-in for io.mpos.core.persistence.StorageException of the card-payment SDK core (not in the sources): a failed storage operation.
package io.mpos.core.persistence;

public class StorageException extends Exception {
    public enum Code {
        INVALID_PARAMETER, NOT_FOUND, FAILURE
    }
    private final Code code;
    public StorageException(Code code, String message) {
        super(message);
        this.code = code;
    }
    public Code getCode() {
        return code;
    }
}
