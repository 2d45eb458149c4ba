/*
 * Runs tip entry on a card terminal through mpiClient and turns the keyed value into a TipResult
 * in cents. askForTip shows the sale total with an add-tip prompt, turns on the keypad and polls
 * for a confirm or cancel key until timeOut runs out. calculateTip asks the terminal for a number:
 * ASK and ASK_CENTS take the tip itself (parseTipResult), and every other type takes a new total
 * whose difference from the amount is the tip (handleTopUpFlow). Rejected entries go to
 * showInputErrorAndRetry, which shows a message, waits, then calls calculateTip again, so each
 * retry is one more nested call. Tips are capped at amountInCents times
 * terminalSettings.maxTipMultiplier.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.Result
import com.obdatra.sdk.android.terminal.miura.enums.BacklightSettings
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.StatusSettings
import com.obdatra.sdk.android.terminal.miura.events.MpiEventHandler
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.ext.toMoney
import com.obdatra.sdk.core.internal.model.AskForTipResult
import com.obdatra.sdk.core.internal.model.Currency
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.TipFlowType
import com.obdatra.sdk.hips.core.model.TipResult
import java.util.concurrent.atomic.AtomicBoolean

/**
 * mpiClient may be null; every terminal call is then skipped and its result read as failure or
 * null.
 */
internal class MiuraTipFlow(
    private val mpiClient: MpiClient?,
    private val interfaceType: InterfaceType,
    private val terminalSettings: TerminalSettings,
    private val logger: Logger
) {

    companion object {
        private val TAG = MiuraTipFlow::class.java.toString()
    }

    private fun parseTipResult(
        amountInCents: Int,
        currency: Currency,
        tipFlowType: TipFlowType,
        terminalSettings: TerminalSettings,
        result: Result<String, MpiClient.GetNumericDataError>?
    ): TipResult {

        // A null result or any error, including a user cancel, gives a zero tip with a
        // TECHNICAL_ERROR that names the error; this flow does not retry it.
        return if (result?.isSuccess == true) {

            return try {
                // Separators are stripped before parsing, so "12.50" becomes "1250" and "1,000"
                // becomes "1000".
                val tipString =
                    result.asSuccess().value.replace(",", "").replace(".", "")

                // Plain ASK input is whole units and is scaled to cents (25 becomes 2500);
                // ASK_CENTS input already carries two decimals and is kept as is.
                val tipInCents =
                    tipString.toInt() *
                            (if (tipFlowType == TipFlowType.ASK) 100
                            else 1)

                val tipResult = TipResult(tipInCents)

                // With amountInCents 1000 and maxTipMultiplier 2, a tip of up to 2000 is accepted
                // and 2001 triggers the too-high retry.
                if (tipResult.tipInCents <= amountInCents * terminalSettings.maxTipMultiplier) {
                    tipResult
                } else {
                    showInputErrorAndRetry(
                        amountInCents,
                        currency,
                        tipFlowType,
                        "\n" + terminalSettings.locale["hips_core_tip_amount_too_high"] as String?,
                        terminalSettings
                    )
                }
            } catch (e: Exception) {
                // Any exception lands here, including a HipsException from a failed error display
                // deep in a retry chain, and becomes a zero tip with a parse-error message.
                TipResult(
                    0,
                    HipsException(
                        HipsDeclineErrorCode.TECHNICAL_ERROR,
                        (terminalSettings.locale["hips_core_decline_error_tip_parse_error"] as String?) + " ${e.message}",
                        53
                    )
                )
            }
        } else {
            TipResult(
                0,
                HipsException(
                    HipsDeclineErrorCode.TECHNICAL_ERROR,
                    (terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String?) + " ${result?.asError()?.error?.name}",
                    53
                )
            )
        }
    }

    fun askForTip(amountInCents: Int, timeOut: Long): AskForTipResult {
        val finished = AtomicBoolean(false)
        val confirmed = AtomicBoolean(false)

        val okBtn = 13
        val canceled = 27

        var displayed: Boolean
        // The display outcome is kept in displayed before the variable is reused for keyboard
        // status; both must succeed or the method returns unconfirmed at once.
        var requireTipConfirmation =
            mpiClient?.displayText(
                interfaceType,
                (terminalSettings.locale["hips_core_total_tip"] as String?) + "     " + amountInCents.toMoney()
                    .toString() + "  \n\n       " + (terminalSettings.locale["hips_core_add_tip"] as String?),
                false,
                false,
                false
            ) ?: false
        displayed = requireTipConfirmation
        requireTipConfirmation =
            mpiClient?.keyboardStatus(interfaceType, StatusSettings.Enable, BacklightSettings.Disable)
                ?: false

        if (displayed && requireTipConfirmation) {

            // Only the two listed key codes end the wait; other keys are ignored. The atomics make
            // the handler's writes visible to the polling loop below.
            val handler = object : MpiEventHandler<Int> {
                override fun handle(arg: Int) {
                    val pressed = arg
                    if (pressed == okBtn /*Check is it ok */) {
                        confirmed.set(true)
                        finished.set(true)
                    } else if (pressed == canceled /*check is it cancel */) {
                        confirmed.set(false)
                        finished.set(true)
                    }
                }
            }

            mpiClient?.mpiEvents?.KeyPressed?.register(handler)

            // Polls in one-second steps; with timeOut 3000 the checks see 3000, 2000, 1000, 0 and
            // -1000, so it sleeps four times before giving up.
            var timeTillEnd = timeOut
            while (true) {
                logger.log(TAG, "Waiting for tip ... $timeTillEnd")
                if (timeTillEnd < 0 || finished.get()) break
                timeTillEnd -= 1000
                Thread.sleep(1000)
            }
            // Deregistering stops later key presses from touching the flags after this call
            // returns.
            mpiClient?.mpiEvents?.KeyPressed?.deregister(handler)
        }

        // confirmed is true only if the OK key arrived in time; timeout, cancel, or a failed
        // display or keyboard call all give false.
        return AskForTipResult(confirmed.get(), null)
    }

    private fun handleTopUpFlow(
        amountInCents: Int,
        currency: Currency,
        tipFlowType: TipFlowType,
        terminalSettings: TerminalSettings,
        result: Result<String, MpiClient.GetNumericDataError>?
    ): TipResult {
        logger.log(TAG, "handleTopFlow.... ")
        try {
            // The entry here is the new total, not the tip.
            return if (result != null && result.isSuccess) {
                val totalTopUpString = result.asSuccess().value
                val totalTopUpAmount = totalTopUpString.replace(",", "")
                    .replace(".", "")
                // Only TOP is scaled by 100; TOP_CENTS input already has two decimals.
                val multiplier = if (tipFlowType == TipFlowType.TOP)
                    100
                else 1
                val totalTopUpAmountInCents = totalTopUpAmount.toInt() * multiplier
                logger.log(
                    TAG,
                    "totalTopUpAmountInCents $totalTopUpAmountInCents with " + tipFlowType
                )
                // Example: amount 1000 and TOP entry "15" gives 1500, so the tip is 500; an entry
                // below 1000 triggers the too-low retry.
                if (totalTopUpAmountInCents < amountInCents)
                    showInputErrorAndRetry(
                        amountInCents, currency, tipFlowType,
                        "\n" + terminalSettings.locale["hips_core_tip_amount_too_low"] as String?,
                        terminalSettings
                    )
                else {
                    val tipAmountInCents = totalTopUpAmountInCents - amountInCents

                    if (tipAmountInCents > amountInCents * terminalSettings.maxTipMultiplier) {
                        showInputErrorAndRetry(
                            amountInCents, currency, tipFlowType,
                            "\n" + terminalSettings.locale["hips_core_tip_amount_too_high"] as String?,
                            terminalSettings
                        )
                    } else {
                        return TipResult(tipAmountInCents)
                    }
                }
            } else if (result != null && result.isError) {
                // A user cancel means no tip and no error; any other terminal error re-prompts.
                return if (result.asError()?.error == MpiClient.GetNumericDataError.UserCancelled) {
                    TipResult(0)
                } else {
                    showInputErrorAndRetry(
                        amountInCents,
                        currency,
                        tipFlowType,
                        "\n" + terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String?,
                        terminalSettings
                    )
                }
            } else {
                showInputErrorAndRetry(
                    amountInCents,
                    currency,
                    tipFlowType,
                    "\n" + terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String?,
                    terminalSettings
                )
            }
        } catch (e: HipsException) {
            throw e
        } catch (e: Exception) {
            // Other failures, such as a non-numeric entry that toInt rejects, re-prompt with a
            // parse-error message.
            return showInputErrorAndRetry(
                amountInCents,
                currency,
                tipFlowType,
                "\n" + terminalSettings.locale["hips_core_decline_error_tip_parse_error"] as String?,
                terminalSettings
            )
        }
    }

    fun calculateTip(
        amountInCents: Int,
        currency: Currency,
        tipFlowType: TipFlowType,
        terminalSettings: TerminalSettings
    ): TipResult {
        logger.log(TAG, "calculateTip....")

        // Every type other than ASK and ASK_CENTS takes the top-up path.
        return when (tipFlowType) {
            TipFlowType.ASK, TipFlowType.ASK_CENTS -> {

                // The argument that depends on the type is 2 for ASK_CENTS and 0 for ASK, matching
                // the ×100 applied in parseTipResult.
                val getTipResult: Result<String, MpiClient.GetNumericDataError>? =
                    mpiClient?.getNumericData(
                        interfaceType,
                        false,
                        false,
                        2,
                        1,
                        1,
                        5,
                        if (tipFlowType == TipFlowType.ASK_CENTS) 2 else 0,
                        null,
                        null,
                        null,
                        null,
                        null
                    )

                parseTipResult(
                    amountInCents,
                    currency,
                    tipFlowType,
                    terminalSettings,
                    getTipResult
                )
            }
            else -> {

                // This request also passes the sale amount and the currency's numeric code, with 2
                // chosen only for TOP_CENTS.
                val topUpAmount: Result<String, MpiClient.GetNumericDataError>? =
                    mpiClient?.getNumericData(
                        interfaceType,
                        true,
                        false,
                        2,
                        4,
                        0,
                        5,
                        if (tipFlowType == TipFlowType.TOP_CENTS) 2 else 0,
                        null,
                        amountInCents,
                        currency.iso_numeric.toInt(),
                        2,
                        3
                    )

                handleTopUpFlow(
                    amountInCents,
                    currency,
                    tipFlowType,
                    terminalSettings,
                    topUpAmount
                )
            }
        }
    }

    private fun showInputErrorAndRetry(
        amountInCents: Int,
        currency: Currency,
        tipFlowType: TipFlowType,
        message: String,
        terminalSettings: TerminalSettings
    ): TipResult {
        logger.log(TAG, "showInputError....")

        var displayed: Boolean
        // A thrown exception is treated the same as a failed display.
        var requireTipConfirmation = try {
            mpiClient?.displayText(interfaceType, message, true, true, true) ?: false
        } catch (e: Exception) {
            false
        }
        displayed = requireTipConfirmation

        // Throwing here, with code 54, is what ends a retry chain when the terminal cannot show
        // the message, for example when mpiClient is null.
        if (!displayed) throw HipsException(
            HipsDeclineErrorCode.TECHNICAL_ERROR,
            terminalSettings.locale["hips_core_decline_error_technical_error"] as String?,
            54
        )
        // Keeps the message on screen for three seconds before prompting again.
        Thread.sleep(3000)

        // Starts the whole prompt over with the same inputs, so this recurses until an entry is
        // accepted, cancelled or an exception is thrown.
        return calculateTip(amountInCents, currency, tipFlowType, terminalSettings)
    }
}
