/*
 * Routes requests and one-shot events through two publish subjects, so subclasses can react to
 * requestObservable while callers feed it directly or from other observables.
 */
package com.obdatra.sdk.hips.ui.internal.reducer

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

open class StateModel<R : Any, E : Any> {
    /**
     * A PublishSubject keeps nothing, so a request published before anything subscribes to
     * requestObservable is dropped.
     */
    private val requestSubject: Subject<R> = PublishSubject.create()
    private val singleEventSubject: Subject<E> = PublishSubject.create()

    val requestObservable: Observable<R>
        get() = requestSubject

    val singleEventObservable: Observable<E>
        get() = singleEventSubject

    fun publish(request: R) = requestSubject.onNext(request)

    fun publishEvent(event: E) = singleEventSubject.onNext(event)

    open fun subscribe(): Disposable = CompositeDisposable()

    fun publish(requestObservable: Observable<out R>): Disposable = requestObservable.subscribe { publish(it) }

    /**
     * Each source gets its own subscription, and disposing the returned composite stops forwarding
     * from all of them at once.
     */
    fun publish(vararg requestObservable: Observable<out R>): Disposable = CompositeDisposable(requestObservable.map { publish(it) })
}
