package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.activation

import com.obdatra.sdk.core.internal.model.ConfigResult
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.result.ActivationResult
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class HipsUiActivationInteractor {

    private class SetupMapper : Function<DeviceStoreResult, Request> {
        override fun apply(t: DeviceStoreResult): Request {
            // Only a stored default device or its absence moves the dialog forward; every other
            // store result maps to Ignored.
            return when (t) {
                is DeviceStoreResult.DefaultDevice -> Request.DeviceFound(t.defaultTerminal)
                is DeviceStoreResult.DefaultDeviceNotFound -> Request.DeviceNotFound
                else -> Request.Ignored
            }
        }

        companion object {
            val instance = SetupMapper()
        }
    }

    private class ActivationLinkMapper : Function<Request.ActivationLinkPressed, Request> {
        /**
         * A pressed activation link produces no request of its own.
         */
        override fun apply(t: Request.ActivationLinkPressed): Request = Request.Ignored

        companion object {
            val instance = ActivationLinkMapper()
        }
    }

    private class ActivationDonePressedMapper : Function<State, Request> {
        /**
         * Pressing Done produces no request of its own.
         */
        override fun apply(t: State): Request = Request.Ignored

        companion object {
            val instance = ActivationDonePressedMapper()
        }
    }

    private class CancelButtonStarter(
        val interactor: HipsUiActivationInteractor,
    ) : Function<TerminalDevice, Observable<out Request>> {
        override fun apply(t: TerminalDevice): Observable<out Request> {
            // The disconnect starts only when this observable is subscribed, not when the starter
            // runs.
            return Observable.just(Unit)
                .switchMap(CancelDisconnectFlow(this, t))
        }
    }

    private class CancelDisconnectFlow(
        val parent: CancelButtonStarter,
        private val device: TerminalDevice,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            return device.disconnect()
                .map(CancelDisconnectMapper(this))
        }
    }

    private class CancelDisconnectMapper(
        private val parent: CancelDisconnectFlow,
    ) : Function<ConnectionResult, Request> {
        override fun apply(t: ConnectionResult): Request {
            // The activation is only cancelled once the terminal has actually disconnected
            if (t is ConnectionResult.Disconnected) {
                parent.parent.interactor.publishEvent(Event.CancelActivation)
            }
            // Every result, Disconnected included, maps to Ignored; the cancel reaches listeners
            // only through the published event.
            return Request.Ignored
        }
    }

    /**
     * With no current terminal a Failure is emitted at once, with no delay and no device call.
     */
    private class ActivationStarter : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            val terminal = t.currentTerminalDevice
            return if (terminal == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            errorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            reason = "Terminal missing"
                        )
                    )
                )
            } else {
                // The activation call starts 500 ms after the request. RxJava's delay runs on the
                // computation scheduler by default, so the device call and its mapping run there
                // too.
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(ActivationFlow(terminal, t))
            }
        }
    }

    private class ActivationFlow(
        private val device: TerminalDevice,
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            // The bundle comes from the State captured when the request started, not from any
            // later state.
            return device.startActivationFlow(state.activationBundle)
                .map(ActivationResultMapper.instance)
        }
    }

    private class ActivationResultMapper : Function<ActivationResult, Request> {
        override fun apply(t: ActivationResult): Request {
            return Request.OnActivationResult(t)
        }

        companion object {
            val instance = ActivationResultMapper()
        }
    }

    /**
     * Only Complete leads on to terminal config; any other activation result maps to Ignored,
     * which ends the chain at this step.
     */
    private class ActivationResultFilter : Function<Request.OnActivationResult, Request> {
        override fun apply(t: Request.OnActivationResult): Request {
            return when (t.activationResult) {
                is ActivationResult.Complete -> Request.StartTerminalConfig
                else -> Request.Ignored
            }
        }
    }

    private class TerminalConfigStarter(
        val interactor: HipsUiActivationInteractor,
    ) : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            val terminal = t.currentTerminalDevice
            return if (terminal == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            errorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            reason = "Terminal missing"
                        )
                    )
                )
            } else {
                // The config call is also delayed by 500 ms, on the same default scheduler as the
                // activation delay.
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(TerminalConfigFlow(this, terminal, t))
            }
        }
    }

    private class TerminalConfigFlow(
        private val parent: TerminalConfigStarter,
        private val device: TerminalDevice,
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            parent.interactor.logger.log(tag, "getTerminalConfig delayed")
            // The cashier token comes from the same activation bundle that the activation step
            // used.
            return device.getTerminalConfig(
                force = true,
                cashierToken = state.activationBundle.hipsSettingsRequest.cashierToken
            )
                .map(TerminalConfigResultMapper.instance)
        }
    }

    private class TerminalConfigResultMapper : Function<ConfigResult, Request> {
        override fun apply(t: ConfigResult): Request {
            return Request.OnConfigResult(t)
        }

        companion object {
            val instance = TerminalConfigResultMapper()
        }
    }

    /**
     * Only Success leads on to the parameter update; any other config result ends the chain here.
     */
    private class TerminalConfigResultFilter : Function<Request.OnConfigResult, Request> {
        override fun apply(t: Request.OnConfigResult): Request {
            return when (t.configResult) {
                is ConfigResult.Success -> Request.StartParamUpdate
                else -> Request.Ignored
            }
        }
    }

    /**
     * Both the terminal and its params are checked here, so that the flow below can dereference
     * them.
     */
    private class CheckParamStarter : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            return if (t.currentTerminalDevice == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            errorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            reason = "Terminal missing"
                        )
                    )
                )
            } else if (t.terminalParams == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            errorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            reason = "Terminal params not found"
                        )
                    )
                )
            } else {
                // If either check fails, the Failure is emitted immediately. Otherwise the update
                // call starts 500 ms later.
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(CheckParamFlow(t))
            }
        }
    }

    private class CheckParamFlow(
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            // The non-null assertions hold only because CheckParamStarter checked this same State
            // snapshot before creating the flow. Building the flow from any other State could
            // throw.
            return state.currentTerminalDevice!!.startSoftwareUpdateFlow(
                ParamUpdateBundle(
                    osVersion = state.terminalParams!!.softwareInfo.osVersion,
                    mpiVersion = state.terminalParams!!.softwareInfo.mpiVersion,
                    pedConfig = state.terminalParams!!.pedConfig,
                    cashierToken = state.activationBundle.hipsSettingsRequest.cashierToken
                )
            ).map(CheckParamResultMapper.instance)
        }
    }

    private class CheckParamResultMapper : Function<CheckParamResult, Request> {
        override fun apply(t: CheckParamResult): Request {
            return Request.OnCheckParamResult(t)
        }

        companion object {
            val instance = CheckParamResultMapper()
        }
    }

    /**
     * Only Success leads on to key injection; any other update result ends the chain here.
     */
    private class CheckParamResultFilter : Function<Request.OnCheckParamResult, Request> {
        override fun apply(t: Request.OnCheckParamResult): Request {
            return when (t.checkParamResult) {
                is CheckParamResult.Success -> Request.StartKeyInjection
                else -> Request.Ignored
            }
        }
    }

    private class InjectKeyStarter : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            return if (t.currentTerminalDevice == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            errorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            reason = "Terminal missing"
                        )
                    )
                )
            } else {
                // Key injection starts 500 ms after the request, once the terminal check has
                // passed.
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(InjectKeyFlow(t))
            }
        }
    }

    private class InjectKeyFlow(
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            // The terminal was null-checked on this same State by InjectKeyStarter.
            return state.currentTerminalDevice!!.startInjectKeyFlow(true)
                .map(InjectKeyResultMapper.instance)
        }
    }

    private class InjectKeyResultMapper : Function<InjectKeyResult, Request> {
        override fun apply(t: InjectKeyResult): Request {
            return Request.OnInjectionResult(t)
        }

        companion object {
            val instance = InjectKeyResultMapper()
        }
    }

    /**
     * Only InjectionSuccess leads to finalizing the activation. The full order is activation,
     * terminal config, parameter update, key injection, then finalize.
     */
    private class InjectKeyResultFilter : Function<Request.OnInjectionResult, Request> {
        override fun apply(t: Request.OnInjectionResult): Request {
            return when (t.injectKeyResult) {
                is InjectKeyResult.InjectionSuccess -> Request.FinalizeActivation
                else -> Request.Ignored
            }
        }
    }
}
