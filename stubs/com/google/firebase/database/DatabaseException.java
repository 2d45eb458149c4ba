// Stand-in for the Firebase Realtime Database client (not served by Maven Central): the error thrown
// when a value cannot be mapped.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
