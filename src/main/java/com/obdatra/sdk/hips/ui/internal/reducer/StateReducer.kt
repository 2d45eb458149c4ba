/*
 * Defines a reducer as an RxJava BiFunction that folds a request into a new state and may throw
 * HipsException.
 */
package com.obdatra.sdk.hips.ui.internal.reducer

import com.obdatra.sdk.core.internal.model.HipsException
import io.reactivex.functions.BiFunction

fun interface StateReducer<S : Any, R : Any> : BiFunction<S, R, S> {
    @Throws(HipsException::class)
    override fun apply(state: S, request: R): S
}
