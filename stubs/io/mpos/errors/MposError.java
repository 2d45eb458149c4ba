// GENERATED-STANDIN
// Stand-in for io.mpos.errors.MposError of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.errors;

import io.mpos.shared.errors.DefaultMposError;

public interface MposError {
    Object getDeveloperInfo();
    ErrorType getErrorType();
    Object getException();
    Object getInfo();
}
