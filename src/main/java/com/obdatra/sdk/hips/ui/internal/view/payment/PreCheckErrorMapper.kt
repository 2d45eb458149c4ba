/*
 * Converts any pre-check error into a PreCheckFailure request with a technical error code and a
 * localized message. The original throwable is dropped, so neither its type nor its message
 * reaches the failure.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.R

import io.reactivex.functions.Function

internal class PreCheckErrorMapper(
  private val parent: PreCheckScope
) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    (t as Throwable).let {
      return HipsUiPaymentInteractor.Request.PreCheckFailure(
        error = HipsException(
          hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
          errorMessage = parent.interactor.appContext.resources.getString(R.string.hips_sdk_ui_decline_error_technical_error)
        )
      )
    }
  }
}
