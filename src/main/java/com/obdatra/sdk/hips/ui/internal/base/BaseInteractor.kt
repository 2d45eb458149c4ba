/*
 * Folds each request from requestObservable into the previous state with the reducer, starting
 * from initialState, and exposes every resulting state.
 */
package com.obdatra.sdk.hips.ui.internal.base

import com.obdatra.sdk.hips.ui.internal.reducer.StateModel
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

open class BaseInteractor<S : Any, R : Any, E : Any>(initialState: S, stateReducer: StateReducer<S, R>) :
    StateModel<R, E>() {

    private val stateSubject: Subject<S> = BehaviorSubject.create<S>()

    /**
     * BehaviorSubject replays the latest state to each new subscriber, so late observers still get
     * the current state.
     */
    val stateObservable: Observable<S> = stateSubject.apply {
        requestObservable
            .scan(initialState, stateReducer)
            .subscribe(this)
    }
}
