// Stand-in for io.mpos.errors.MposError of the card-payment SDK core (not in the sources): an error with its type, texts and cause.
package io.mpos.errors;

public interface MposError {
    String getDeveloperInfo();
    ErrorType getErrorType();
    Exception getException();
    String getInfo();
}
