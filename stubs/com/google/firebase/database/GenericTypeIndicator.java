// Stand-in for the Firebase Realtime Database client (not served by Maven Central): subclassed
// anonymously to name a generic type for DataSnapshot.getValue.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    Type getType() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new DatabaseException("GenericTypeIndicator must be subclassed with its type argument");
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
