// GENERATED-STANDIN
// Stand-in for io.mpos.core.persistence.StorageException of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.persistence;


public class StorageException extends Exception {
    private String code;
    private String message;
    public String getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
}
