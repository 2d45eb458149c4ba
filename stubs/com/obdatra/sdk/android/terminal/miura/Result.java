// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the outcome of a terminal command, a value or an error.
package com.obdatra.sdk.android.terminal.miura;

public abstract class Result<S, E> {
    public static final class Success<S, E> extends Result<S, E> {
        private final S value;
        public Success(S value) { this.value = value; }
        public S getValue() { return value; }
    }

    public static final class Error<S, E> extends Result<S, E> {
        private final E error;
        public Error(E error) { this.error = error; }
        public E getError() { return error; }
    }

    public boolean isSuccess() { return this instanceof Success; }
    public boolean isError() { return this instanceof Error; }
    public Success<S, E> asSuccess() { return (Success<S, E>) this; }
    public Error<S, E> asError() { return (Error<S, E>) this; }
}
