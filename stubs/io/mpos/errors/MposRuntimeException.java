// Stand-in for io.mpos.errors.MposRuntimeException of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.errors;

import io.mpos.shared.errors.DefaultMposError;

public class MposRuntimeException extends RuntimeException {
    public MposRuntimeException(DefaultMposError error) {
    }
    public MposRuntimeException(ErrorType errorType, String message) {
    }
    protected MposRuntimeException() {
    }
}
