/*
 * Converts the outcome of looking up the stored terminal device into the next payment request.
 * Only a found default device with a valid payment request yields DefaultDeviceFound, which
 * carries the terminal and the request's cashier token. Each rejected case publishes
 * OnTransactionFailed through the parent's interactor, with a decline code and a localized
 * message, and then returns Ignored. Result kinds not handled here also become Ignored, but no
 * event is published for them.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.common.model.TransactionType
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import io.reactivex.functions.Function

internal class SetupResultMapper(
    private val parent: SetupObserver,
    private val setup: Request.Setup
) : Function<DeviceStoreResult, Request> {

    override fun apply(result: DeviceStoreResult): Request =
        when (result) {
            is DeviceStoreResult.DefaultDevice -> {
                // The cashier token comes from the transaction request inside the Setup, not from
                // the device result. The early returns below leave apply directly.
                val cashierToken = when (val request = setup.hipsUiTransactionRequest.hipsTransactionRequest) {
                    is HipsTransactionRequest.Payment -> {
                        // Pre-authorization is not allowed for offline payments
                        if (request.isOfflinePayment && request.transactionType == TransactionType.PREAUTHORIZATION) {
                            // An offline payment that is also a pre-authorization is rejected with
                            // RESTRICTED. An online pre-authorization passes, and so does an
                            // offline payment of any other type.
                            parent.interactor.publishEvent(
                                Event.OnTransactionFailed(
                                    HipsUiTransaction.Result.Failed(
                                        HipsException(
                                            HipsDeclineErrorCode.RESTRICTED,
                                            parent.interactor.appContext.resources.getString(
                                                R.string.hips_sdk_ui_decline_error_pre_auth_offline_not_allowed
                                            )
                                        )
                                    )
                                )
                            )
                            // Returning here skips building DefaultDeviceFound, so the found
                            // device is not passed on after the failure event.
                            return Request.Ignored()
                        }
                        // This becomes the cashier token carried by DefaultDeviceFound.
                        request.cashierToken
                    }
                    else -> {
                        // Any transaction request other than a Payment is treated as invalid and
                        // fails with TECHNICAL_ERROR.
                        parent.interactor.publishEvent(
                            Event.OnTransactionFailed(
                                HipsUiTransaction.Result.Failed(
                                    HipsException(
                                        HipsDeclineErrorCode.TECHNICAL_ERROR,
                                        parent.interactor.appContext.resources.getString(
                                            R.string.hips_sdk_ui_decline_error_invalid_request
                                        )
                                    ),
                                )
                            )
                        )
                        return Request.Ignored()
                    }
                }
                // Pairs the stored default terminal with the token chosen above.
                Request.DefaultDeviceFound(result.defaultTerminal, cashierToken)
            }
            is DeviceStoreResult.BluetoothDisabled -> {
                // When Bluetooth is off, the flow ends with a BLUETOOTH_DISABLED failure event.
                parent.interactor.publishEvent(
                    Event.OnTransactionFailed(
                        HipsUiTransaction.Result.Failed(
                            HipsException(
                                HipsDeclineErrorCode.BLUETOOTH_DISABLED,
                                parent.interactor.appContext.resources.getString(
                                    R.string.hips_sdk_ui_decline_error_bluetooth_disabled
                                )
                            )
                        )
                    )
                )
                Request.Ignored()
            }
            is DeviceStoreResult.DefaultDeviceNotFound -> {
                // When no default terminal is stored, the flow ends with a
                // DEFAULT_TERMINAL_NOT_FOUND_ERROR failure event.
                parent.interactor.publishEvent(
                    Event.OnTransactionFailed(
                        HipsUiTransaction.Result.Failed(
                            HipsException(
                                HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                                parent.interactor.appContext.resources.getString(
                                    R.string.hips_sdk_ui_decline_error_default_terminal_not_found
                                )
                            )
                        )
                    )
                )
                Request.Ignored()
            }
            else -> Request.Ignored()
        }
}
