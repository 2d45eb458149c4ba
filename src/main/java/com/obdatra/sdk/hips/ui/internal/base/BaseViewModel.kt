package com.obdatra.sdk.hips.ui.internal.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base view model
 *
 * @param stateDisposable the disposable for the Interactor, disposed of when this ViewModel is cleared
 *
 * All state ViewModels should extend BaseViewModel for disposables handling.
 */
open class BaseViewModel(private val stateDisposable: Disposable? = null) : ViewModel() {

    /**
     * The Composite disposables for RX disposables
     */
    val disposable = CompositeDisposable()

    /**
     * clear() disposes the current subscriptions but leaves the composite usable. The interactor's
     * disposable is optional, and null means nothing extra to dispose.
     */
    override fun onCleared() {
        disposable.clear()
        stateDisposable?.dispose()
        super.onCleared()
    }
}
