/*
 * Runs one card-present payment attempt on a Miura terminal through an MpiClient. It tries
 * contactless when that mode is preferred, then a chip insert, then a magnetic swipe, and it
 * either returns an EmvTransactionResponse or throws a HipsException carrying a localized decline
 * message. Card status events arrive through a registered handler, are filtered by handleCardData
 * and put on a LinkedBlockingQueue, which startTransaction drains with 30-second waits. Two
 * AtomicBoolean flags are shared across calls: transactionStarted lets only one startTransaction
 * run until it is cleared, and abortRequested, set by abortTransaction, is checked around the
 * terminal calls and passed to the helpers. After a Success from startTransaction,
 * continueTransaction sends the host's TLV reply to the terminal, and finalize resets both flags
 * for the next attempt.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.tlv.TLVParser
import com.obdatra.sdk.android.terminal.miura.CommandUtil
import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.Result
import com.obdatra.sdk.android.terminal.miura.api.utils.DisplayTextUtils
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.OnlinePINError
import com.obdatra.sdk.android.terminal.miura.enums.TransactionResponse
import com.obdatra.sdk.android.terminal.miura.events.MpiEventHandler
import com.obdatra.sdk.android.terminal.miura.tlv.CardData
import com.obdatra.sdk.android.terminal.miura.tlv.Description
import com.obdatra.sdk.android.terminal.miura.tlv.HexUtil
import com.obdatra.sdk.android.terminal.miura.tlv.TLVObject
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.PaymentBundle
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.result.PaymentResult
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.apache.Hex
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.displayOnTerminal
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.displayTextOnTerminal
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.core.internal.types.PosEntryMode
import com.obdatra.sdk.hips.common.model.TransactionType
import io.reactivex.ObservableEmitter
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds per-attempt state for a single terminal interface. Every terminal call here uses
 * deviceInterface, except the PIN helpers, which take their own interfaceType argument
 * (startTransaction passes this same value to them).
 */
internal class MiuraEmvTransactionStep internal constructor(
    private val deviceInterface: InterfaceType,
    private val logger: Logger
) {

    /**
     * Set to true only by the compareAndSet in startTransaction. It is cleared by
     * abortPendingTransactions, by finalize and by the two restart responses, so after
     * startTransaction throws, the caller must clear it through one of those before it starts
     * again.
     */
    private val transactionStarted = AtomicBoolean()
    /**
     * Set to true only by abortTransaction and cleared only by finalize, so once an abort is
     * requested, every later continueTransaction call throws a cancellation until finalize runs.
     */
    private val abortRequested = AtomicBoolean()
    private val tag = MiuraEmvTransactionStep::class.java.simpleName
    /**
     * 30 s, that is 30000 ms; both queue waits use it as their poll timeout.
     */
    private val timeoutMillis = TimeUnit.SECONDS.toMillis(30)

    companion object {
        // Chooses the entry mode reported for a swipe. If either response says the chip or card
        // failed but a stripe read is allowed, the swipe counts as
        // ICC_FALLBACK_TO_MAGNETIC_STRIPE; otherwise it is a plain MAGNETIC_STRIPE_READ. Example:
        // a chip result of UNSUPPORTED_CARD_MSR_ALLOWED gives the fallback mode, while contactless
        // CONTACTLESS_ABORT_BY_SWIPE with a null chip response gives MAGNETIC_STRIPE_READ.
        internal fun getPosEntryFallbackStrategy(
            contactlessTransactionResponse: TransactionResponse?,
            chipTransactionResponse: TransactionResponse?
        ) = if (contactlessTransactionResponse == TransactionResponse.CARD_READ_ERROR_MSR_ALLOWED ||
            contactlessTransactionResponse == TransactionResponse.UNSUPPORTED_CARD_MSR_ALLOWED ||
            chipTransactionResponse == TransactionResponse.CARD_READ_ERROR_MSR_ALLOWED ||
            chipTransactionResponse == TransactionResponse.UNSUPPORTED_CARD_MSR_ALLOWED
        ) {
            PosEntryMode.ICC_FALLBACK_TO_MAGNETIC_STRIPE
        } else {
            PosEntryMode.MAGNETIC_STRIPE_READ
        }
    }

    /**
     * Both flags start false, so a new instance accepts exactly one startTransaction before it
     * needs a reset.
     */
    init {
        transactionStarted.set(false)
        abortRequested.set(false)
    }

    /**
     * Cancel the current transaction attempt (if there is one)
     * returns the result of the abort on the terminal, 'false' without a client
     */
    fun abortPendingTransactions(mpiClient: MpiClient?) =
        run {
            // The flag is cleared before the terminal call, so a new startTransaction is accepted
            // even when there is no client or the terminal abort returns false.
            transactionStarted.set(false)
            mpiClient?.abortTransaction(deviceInterface) ?: false
        }.also { logger.log(this.tag, "abortTransaction $it") }

    /**
     * Sets the flag before the blocking terminal abort, so a step still waiting on the terminal
     * sees the cancellation when its own call returns. Unlike abortPendingTransactions, it leaves
     * transactionStarted set, and the returned value is the terminal's answer.
     */
    fun abortTransaction(mpiClient: MpiClient) =
        run {
            logger.log(this.tag, "abortTransaction")
            abortRequested.set(true)
            mpiClient.abortTransaction(deviceInterface)
        }.also {
            if (!it) {
                logger.log(this.tag, "abortTransaction failed")
            }
        }

    /**
     * Runs in the card status event handler and decides which events reach the queue that
     * startTransaction waits on. Only a present card is queued: a chip read that is compatible or
     * incompatible, or, when no chip is seen, a valid swipe. Example: an event with no chip and a
     * readable stripe is queued as CardSwipeOk, while an event with no chip and no readable stripe
     * is dropped.
     */
    private fun handleCardData(
        cardStatusQueue: BlockingQueue<EmvCardData>,
        cardData: CardData,
        eventCount: Int
    ) {
        val emvChipStatus = MiuraChipTransaction.canProcessEmvChip(cardData)

        // NoCardPresentError falls back to checking for a magnetic swipe, CardIncompatibleError and
        // CardInsertedOk count as a present card
        val (isCardPresent, cardStatus) = when (emvChipStatus) {
            EmvCardStatus.NoCardPresentError -> {
                val swipeStatus = MiuraSwipeTransaction.canProcessMagSwipe(cardData)
                Pair(swipeStatus == EmvCardStatus.CardSwipeOk, swipeStatus)
            }
            EmvCardStatus.CardIncompatibleError, EmvCardStatus.CardInsertedOk -> Pair(true, emvChipStatus)
            else -> Pair(false, emvChipStatus)
        }

        if (isCardPresent) {
            logger.log(
                this.tag,
                "CardStatusChanged MpiEventHandler<CardData> Updated: $eventCount " +
                        "isCardPreset $isCardPresent Queue: ${cardStatusQueue.size}"
            )

            // The caller passes an unbounded LinkedBlockingQueue, so this offer returns false only
            // when Integer.MAX_VALUE items are already waiting.
            val isCardStatusOfferSuccess = cardStatusQueue.offer(
                EmvCardData(
                    cardStatus,
                    cardData
                )
            )
            logger.log(
                this.tag,
                "CardStatusChanged MpiEventHandler<CardData> Updated: $eventCount " +
                        "isCardStatusOfferSuccess $isCardStatusOfferSuccess " +
                        "Queue: ${cardStatusQueue.size} Polling should stop...."
            )
            if (!isCardStatusOfferSuccess) {
                logger.log(
                    this.tag,
                    "CardStatusChanged MpiEventHandler<CardData> Updated: $eventCount " +
                            "cardStatus.offer failed"
                )
            }
        }
    }

    /**
     * Waits for a swipe after a chip failure that allows one. Queued items that are not
     * CardSwipeOk, such as a card still in the chip slot, are discarded and polling goes on. The
     * loop stops when a swipe arrives or 30 s have passed since the start. Each poll can itself
     * block for up to 30 s after a 100 ms sleep, so a late non-swipe event can stretch the total
     * wait past 30 s.
     */
    fun waitForSwipeFallbackEvent(
        cardStatusQueue: BlockingQueue<EmvCardData>
    ): EmvCardData? {
        val startTime = System.currentTimeMillis()

        logger.log(
            this.tag,
            "CardStatusChanged waitForSwipeFallbackEvent Queue: ${cardStatusQueue.size}"
        )

        var pollFinished = false
        var cardData: EmvCardData? = null

        return try {
            var timeElapsedMillis = 0L
            while (!pollFinished && timeElapsedMillis < timeoutMillis) {
                logger.log(
                    this.tag,
                    "CardStatusChanged waitForSwipeFallbackEvent Start polling.. elapsed ${timeElapsedMillis}"
                )
                Thread.sleep(100)
                cardData = cardStatusQueue.poll(timeoutMillis, TimeUnit.MILLISECONDS)
                logger.log(
                    this.tag,
                    "CardStatusChanged waitForSwipeFallbackEvent Stop polling.. $cardData"
                )
                // Only a CardSwipeOk item ends the loop early; any other status is thrown away on
                // the next pass.
                pollFinished = cardData != null && cardData.emvCardStatus == EmvCardStatus.CardSwipeOk
                timeElapsedMillis = System.currentTimeMillis() - startTime
            }

            // Null here means the last poll timed out. If time ran out right after a non-swipe
            // item, that item is returned, and startTransaction then rejects it at the
            // canProcessMagSwipe check.
            if (cardData == null) {
                logger.log(
                    this.tag,
                    "CardStatusChanged waitForSwipeFallbackEvent Card not swiped " +
                            "after $timeoutMillis ms! Cancelling transaction"
                )
                return null
            }

            cardData
        } catch (e: InterruptedException) {
            logger.log(
                this.tag,
                "CardStatusChanged waitForSwipeFallbackEvent Interrupted whilst reading card data? " +
                        "Cancelling transaction"
            )
            null
        }
    }



    /**
     * Continue transaction, sending the given hex TLV data to the terminal as Command_Data
     */
    fun continueTransaction(
        hipsTlv: String,
        paymentBundle: PaymentBundle,
        posEntryMode: PosEntryMode,
        mpiClient: MpiClient?
    ): EmvTransactionResponse {
        // Without a client the host reply can't be delivered, so the step fails as a technical
        // error before any decoding happens.
        mpiClient ?: throw HipsException(
            HipsDeclineErrorCode.TECHNICAL_ERROR,
            paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                    as String,
            41
        )

        // An abort requested during host authorisation stops the step here, before anything is
        // sent to the terminal.
        if (abortRequested.get()) {
            throw HipsException(
                HipsDeclineErrorCode.CANCELLED_BY_USER,
                paymentBundle.terminalSettings.locale["hips_core_decline_error_cancelled_by_user"]
                        as String,
                42
            )
        }

        // Convert the hex string to a byte array
        val tlvBytes = Hex.decodeHex(hipsTlv.toCharArray())

        // decode the tlv byte array to a list of TLVObjects
        val tlvObjectsList = TLVParser.decode(tlvBytes)

        // All decoded objects go inside one Command_Data TLV, which is the container the
        // terminal's continue command receives.
        val tlvObjectsContinue = TLVObject(
            Description.Command_Data,
            tlvObjectsList
        )

        logger.log(this.tag, "continueTransaction hipsTlv " + hipsTlv)
        logger.log(this.tag, "continueTransaction tlvBytes " + tlvBytes)
        logger.log(this.tag, "continueTransaction tlvObjectsList " + tlvObjectsList)
        logger.log(this.tag, "continueTransaction tlvObjectsContinue " + tlvObjectsContinue)

        // Only EmvTransactionException is caught below, so the HipsExceptions thrown inside this
        // block reach the caller without a terminal abort.
        try {
            val continueTransactionResult =
                mpiClient.continueTransaction(
                    deviceInterface,
                    tlvObjectsContinue
                )

            logger.log(this.tag, "continueTransactionResult isError: ${continueTransactionResult.isError}")

            // Checked after the blocking terminal call, so an abort raised while the terminal was
            // working wins over its result, even a successful one.
            if (abortRequested.get()) {
                throw HipsException(
                    HipsDeclineErrorCode.CANCELLED_BY_USER,
                    paymentBundle.terminalSettings.locale["hips_core_decline_error_cancelled_by_user"]
                            as String,
                    43
                )
            }

            // The success response carries the terminal's raw reply bytes with the caller's entry
            // mode; the SCA id and the card queue are left null because this step needs neither.
            return if (!continueTransactionResult.isError) EmvTransactionResponse.Success(
                continueTransactionResult.asSuccess().value as ByteArray,
                null,
                posEntryMode,
                null
            )
            else {

                // The error name is only logged; the decline raised below is the generic
                // unexpected-error message.
                val error = continueTransactionResult.asError()

                logger.log(
                    this.tag,
                    "continueTransactionResult error: ${error.error.name}"
                )

                throw HipsException(
                    HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                            as String,
                    43
                )
            }

        } catch (e: EmvTransactionException) {
            logger.log(this.tag, "process() exception! msg:{} ${e.message} $e")
            logger.log(this.tag, "errCode: {} " + e.errorCode)
            logger.log(this.tag, "mAbortAttempted " + abortRequested.get())

            // The terminal transaction is aborted before the error is reported upward; the boolean
            // result of that abort is not checked.
            mpiClient.abortTransaction(deviceInterface)

            throw HipsException(
                HipsDeclineErrorCode.UNEXPECTED_ERROR,
                paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                        as String,
                44
            )
        }
    }


    /**
     * Resets both flags after an attempt, whether it succeeded or threw, so the next
     * startTransaction passes its compareAndSet and does not see a stale abort.
     */
    fun finalize() {
        logger.log(this.tag, "finalize")
        abortRequested.set(false)
        transactionStarted.set(false)
    }

    /**
     * Runs online PIN entry on the terminal for a swiped card. It returns only a Success holding a
     * PinEnteredOk result with non-null PinData and PinKsn; every other outcome throws. With a
     * null client, result is null, both checks below are skipped and the final throw is reached,
     * with "null" appended to the message.
     */
    fun startPinTransaction(
        maskedTrack2DataTLV: TLVObject,
        applicationLabel: String,
        deviceInterface: InterfaceType,
        paymentBundle: PaymentBundle,
        abortAttempted: AtomicBoolean = AtomicBoolean(false),
        mpiClient: MpiClient?
    ): Result<MpiClient.OnlinePinResult, OnlinePINError> {


        // The blocking PIN call receives net, tip and cashback amounts separately, along with the
        // currency's numeric code, the test-mode flag, masked track 2 and the label shown to the
        // cardholder.
        val result = mpiClient?.onlinePin(
            deviceInterface,
            paymentBundle.netAmount,
            paymentBundle.tipAmount,
            paymentBundle.cashbackAmount,
            paymentBundle.currency.iso_numeric.toInt(),
            paymentBundle.hipsPaymentRequest.isTestMode,
            maskedTrack2DataTLV,
            applicationLabel
        )

        // An abort requested while the PIN pad was open discards the result, even a successful PIN
        // entry.
        if (abortAttempted.get()) {
            throw HipsException(
                HipsDeclineErrorCode.CANCELLED_BY_USER,
                paymentBundle.terminalSettings.locale["hips_core_decline_error_cancelled_by_user"]
                        as String,
                45
            )
        }

        if (result?.isError == true) {
            // Before the decline, the cardholder sees the reason for 2 seconds. If that display
            // call returns false, showTerminalMessage throws its own HipsException, and the caller
            // gets that instead of the technical error below.
            if (result.asError().error == OnlinePINError.NO_PIN_KEY) {
                showTerminalMessage("Online PIN error:\nNo PIN key", deviceInterface, paymentBundle.terminalSettings, mpiClient)
            } else {
                showTerminalMessage("Online PIN error:\n${result.asError().error}", deviceInterface, paymentBundle.terminalSettings, mpiClient)
            }
            throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                        as String + " " + result.asError().error,
                45
            )
        }

        if (result?.isSuccess == true) {
            // result is non-null here, because the safe call on result returned true, so the
            // terminal was reached and mpiClient is non-null for the messages below.
            val data = result.asSuccess().value as MpiClient.OnlinePinResult
            when (data.mType) {
                MpiClient.OnlinePinResultType.PinEnteredOk -> {
                    // A PIN reported as entered but missing its encrypted block or key serial
                    // number can't be sent to the host, so it is declined rather than returned.
                    if (data.PinData == null
                        || data.PinKsn == null
                    ) {
                        throw HipsException(
                            HipsDeclineErrorCode.TECHNICAL_ERROR,
                            paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                                    as String + " " + data.mType,
                            45
                        )
                    }
                    return Result.Success<MpiClient.OnlinePinResult, OnlinePINError>(data)
                }
                // A bypassed PIN is declined: this swipe path has no way to continue without an
                // online PIN.
                MpiClient.OnlinePinResultType.BypassedPinEntry -> {
                    showTerminalMessage("Online PIN error: Payment PIN bypassed", deviceInterface, paymentBundle.terminalSettings, mpiClient)
                    throw HipsException(
                        HipsDeclineErrorCode.TECHNICAL_ERROR,
                        paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                                as String + " " + data.mType,
                        45
                    )
                }
                MpiClient.OnlinePinResultType.CancelOrTimeout -> {
                    showTerminalMessage(
                        paymentBundle.terminalSettings.locale["hips_core_decline_error_cancelled_by_user"] as String,
                        deviceInterface,
                        paymentBundle.terminalSettings,
                        mpiClient
                    )
                    throw HipsException(
                        HipsDeclineErrorCode.CANCELLED_BY_USER,
                        paymentBundle.terminalSettings.locale["hips_core_decline_error_cancelled_by_user"]
                                as String,
                        45
                    )
                }
                else -> throw HipsException(
                    HipsDeclineErrorCode.TECHNICAL_ERROR,
                    paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                            as String + " " + data.mType,
                    45
                )
            }
        }
        // Reached when the client was null, or when the result is neither error nor success.
        throw HipsException(
            HipsDeclineErrorCode.TECHNICAL_ERROR,
            paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                    as String + " " + result?.asError()?.error,
            45
        )
    }


    /**
     * Main entry for a payment attempt. It guards against a second run, switches on card
     * detection, optionally runs contactless, prompts for the card and waits for it, tries the
     * chip, falls back to a swipe when the chip result allows, and finally runs the swipe with
     * online PIN or signature. Returns are Success for contactless or chip, MagSwipeTransaction
     * for swipes, or a restart response. Every other path throws a HipsException.
     */
    @Throws(HipsException::class)
    fun startTransaction(
        paymentBundle: PaymentBundle,
        preferredPosEntryMode: PosEntryMode,
        emitter: ObservableEmitter<PaymentResult>,
        mpiClient: MpiClient?
    ): EmvTransactionResponse {
        // A second call before the flag is cleared fails without touching the terminal. If the
        // null-client check below throws, the flag stays true.
        if (!transactionStarted.compareAndSet(false, true)) {
            throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                        as String,
                33
            )
        }

        mpiClient ?: throw HipsException(
            HipsDeclineErrorCode.TECHNICAL_ERROR,
            paymentBundle.terminalSettings.locale["hips_core_decline_error_technical_error"]
                    as String,
            34
        )

        // Maps the request type to the terminal's type. Only a PURCHASE with a nonzero cashback
        // becomes PurchaseWithCashback; every other combination, including non-purchase types, is
        // sent as Purchase. Example: a PURCHASE with cashbackAmount 500 maps to
        // PurchaseWithCashback, and with 0 it maps to Purchase.
        val transactionType =
            when {
                paymentBundle.hipsPaymentRequest.transactionType == TransactionType.PURCHASE
                        && paymentBundle.cashbackAmount == 0 ->
                    com.obdatra.sdk.android.terminal.miura.enums.TransactionType.Purchase
                paymentBundle.hipsPaymentRequest.transactionType == TransactionType.PURCHASE
                        && paymentBundle.cashbackAmount != 0 ->
                    com.obdatra.sdk.android.terminal.miura.enums.TransactionType.PurchaseWithCashback
                else -> com.obdatra.sdk.android.terminal.miura.enums.TransactionType.Purchase
            }


        // Card data events received from the terminal
        val cardStatusQueue = LinkedBlockingQueue<EmvCardData>()

        // eventCount belongs to this attempt's handler and is used only in log text; the filtering
        // happens in handleCardData.
        val cardStatusEventHandler =
            object : MpiEventHandler<CardData> {
                private var eventCount = 0

                override fun handle(cardData: CardData) {
                    eventCount++
                    logger.log(
                        this@MiuraEmvTransactionStep.tag,
                        "CardStatusChanged MpiEventHandler<CardData> Updated: $eventCount " +
                                "isCardPresent: ${cardData.cardStatus.isCardPresent} " +
                                "isEMVCompatible: ${cardData.cardStatus.isEMVCompatible} " +
                                "Queue: ${cardStatusQueue.size}"
                    )

                    handleCardData(cardStatusQueue, cardData, eventCount)
                }
            }

        try {

            // The handler is registered before card detection is switched on, so events raised as
            // soon as detection starts are delivered to the queue.
            mpiClient.mpiEvents.CardStatusChanged.register(cardStatusEventHandler)

            // Start detecting card status
            mpiClient.cardStatus(
                deviceInterface,
                true,
                false,
                true,
                true,
                true
            )

            // First look for contactless card
            var cardSwipeFallbackStrategy: TransactionResponse? = null
            // Set only by the chip step, or by an incompatible chip, when the terminal allows a
            // magnetic stripe read; it decides whether the swipe wait runs.
            var swipeFallbackStrategy: TransactionResponse? = null
            // Contactless runs only when proximity is the preferred mode; chip, swipe and
            // unspecified modes go straight to the prompts below.
            if (preferredPosEntryMode == PosEntryMode.PROXIMITY_PAYMENT_USING_ICC) {
                emitter.onNext(PaymentResult.StartContactlessTransaction(paymentBundle))

                when (val contactlessResult = MiuraContactlessTransaction.tryContactlessTransaction(
                    deviceInterface,
                    transactionType,
                    paymentBundle,
                    abortRequested,
                    mpiClient
                )) {
                    is ContactlessResult.Success -> return EmvTransactionResponse.Success(
                        contactlessResult.result.value as ByteArray,
                        null,
                        PosEntryMode.PROXIMITY_PAYMENT_USING_ICC,
                        cardStatusQueue
                    )
                    is ContactlessResult.Failure -> {
                        // A timeout or a user cancel ends the attempt. The four insert, swipe and
                        // abort codes are recorded and lead on to the card wait. An unknown code
                        // is declined with the response's mValue appended.
                        when (contactlessResult.result.error) {
                            TransactionResponse.CONTACTLESS_TIMEOUT -> {
                                throw HipsException(
                                    HipsDeclineErrorCode.TIMEOUT,
                                    paymentBundle.terminalSettings.locale["hips_core_decline_error_timeout"]
                                            as String,
                                    35
                                )
                            }
                            TransactionResponse.USER_CANCELLED -> {
                                throw HipsException(
                                    HipsDeclineErrorCode.CANCELLED_BY_USER,
                                    paymentBundle.terminalSettings.locale["hips_core_decline_error_cancelled_by_user"]
                                            as String,
                                    35
                                )
                            }
                            // The recorded code later picks the prompt, and with
                            // CONTACTLESS_ABORT_BY_SWIPE it also skips the chip check.
                            TransactionResponse.CONTACTLESS_INSERT_OR_SWIPE,
                            TransactionResponse.CONTACTLESS_INSERT_CARD,
                            TransactionResponse.CONTACTLESS_ABORT_BY_SWIPE,
                            TransactionResponse.CONTACTLESS_ABORT_BY_CARD_INSERT -> {
                                cardSwipeFallbackStrategy =
                                    contactlessResult.result.error as TransactionResponse
                            }
                            TransactionResponse.CONTACTLESS_INSERT_SWIPE_OR_OTHER_CARD -> {
                                // The flag is cleared so that the caller can call startTransaction
                                // again for the new card.
                                transactionStarted.set(false)
                                return EmvTransactionResponse.RestartTransactionWithNewCard
                            }
                            else -> throw HipsException(
                                HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                                        as String + " "
                                        + (contactlessResult.result.error as TransactionResponse).mValue,
                                35
                            )
                        }
                    }
                }
            }

            // Picks the prompt from the contactless outcome or the preferred mode. Example:
            // preferred chip mode skips contactless, leaves the recorded code null and shows
            // "insert card". Contactless abort codes mean the card is already at the reader, so
            // "processing" is shown. A preferred swipe mode with no contactless code shows no
            // prompt.
            if (
                 cardSwipeFallbackStrategy == TransactionResponse.CONTACTLESS_INSERT_OR_SWIPE ||
                preferredPosEntryMode == PosEntryMode.UNSPECIFIED
            ) {
                // Ask for the card to be inserted or swiped
                emitter.onNext(PaymentResult.InsertOrSwipe)
                // Unlike the text-only prompts, this one also shows an image chosen for the
                // configured terminal type.
                mpiClient.displayOnTerminal(
                    "\n" + paymentBundle.terminalSettings.locale["hips_core_transaction_insert_or_swipe"],
                    "hips-insert-or-swipe.png", paymentBundle.terminalSettings.terminalType,
                    interfaceType = deviceInterface
                )
            }
            else if (cardSwipeFallbackStrategy == TransactionResponse.CONTACTLESS_INSERT_CARD
                     || preferredPosEntryMode == PosEntryMode.INTEGRATED_CIRCUIT_CARD_READ) {
                // Ask for the card to be inserted
                emitter.onNext(PaymentResult.InsertCard)
                mpiClient.displayTextOnTerminal(
                    "\n" + paymentBundle.terminalSettings.locale["hips_core_transaction_insert_card"],
                    interfaceType = deviceInterface
                )


            }
            else if (cardSwipeFallbackStrategy == TransactionResponse.CONTACTLESS_ABORT_BY_SWIPE ||
                cardSwipeFallbackStrategy == TransactionResponse.CONTACTLESS_ABORT_BY_CARD_INSERT) {
                mpiClient.displayTextOnTerminal(
                    "\n" + paymentBundle.terminalSettings.locale["hips_core_transaction_processing"],
                    interfaceType = deviceInterface
                )
            }



            // WAIT FOR USER TO INSERT CARD
            val insertedCard = waitForCardDataEvent(cardStatusQueue)

            // Stop Detecting Card Status, after a timeout too
            mpiClient.cardStatus(
                deviceInterface,
                false,
                false,
                false,
                false,
                false
            )
            // A wait that timed out or was interrupted becomes a timeout decline after detection
            // has been switched off.
            var cardData: EmvCardData = insertedCard
              ?: throw HipsException(
                  HipsDeclineErrorCode.TIMEOUT,
                  paymentBundle.terminalSettings.locale["hips_core_decline_error_timeout"] as String,
                  36
            )

            // Skipped when contactless was aborted by a swipe, so that card goes straight to the
            // swipe path. NoCardPresentError falls to the swipe check with no fallback set.
            if (cardSwipeFallbackStrategy != TransactionResponse.CONTACTLESS_ABORT_BY_SWIPE) {
                // CardIncompatibleError falls back to swipe, CardInsertedOk starts a chip transaction
                when (MiuraChipTransaction.canProcessEmvChip(cardData.cardData)) {
                    // CardIncompatibleError is treated as a chip read error that allows a swipe.
                    // That triggers the swipe prompt below and an ICC fallback entry mode.
                    EmvCardStatus.CardIncompatibleError -> {
                        // Here the chip step is skipped entirely and the code goes straight to the
                        // swipe wait.
                        swipeFallbackStrategy = TransactionResponse.CARD_READ_ERROR_MSR_ALLOWED
                    }
                    EmvCardStatus.CardInsertedOk -> {
                        // Only a chip that reports a successful insert starts an EMV chip
                        // transaction; the host is notified before the blocking call.
                        emitter.onNext(PaymentResult.StartChipTransaction(paymentBundle))
                        mpiClient.displayTextOnTerminal(
                            "\n" + paymentBundle.terminalSettings.locale["hips_core_transaction_processing"],
                            interfaceType = deviceInterface
                        )

                        // A chip success carries the original payment id for SCA, unlike the
                        // contactless success, together with the queue so that later card events
                        // can still be read.
                        when (val chipResult = MiuraChipTransaction.tryChipTransaction(
                            deviceInterface,
                            transactionType,
                            paymentBundle,
                            abortRequested,
                            mpiClient
                        )) {
                            is EmvChipResult.Success -> return EmvTransactionResponse.Success(
                                chipResult.result.value as ByteArray,
                                paymentBundle.scaOriginalPaymentId,
                                PosEntryMode.INTEGRATED_CIRCUIT_CARD_READ,
                                cardStatusQueue
                            )
                            is EmvChipResult.Failure -> {
                                when (chipResult.result.error) {
                                    // Both codes record the fallback, so the swipe prompt and wait
                                    // below run and the entry mode becomes ICC fallback.
                                    TransactionResponse.CARD_READ_ERROR_MSR_ALLOWED,
                                    TransactionResponse.UNSUPPORTED_CARD_MSR_ALLOWED -> {
                                        swipeFallbackStrategy =
                                            chipResult.result.error as TransactionResponse
                                    }
                                    TransactionResponse.USER_CANCELLED -> {
                                        throw HipsException(
                                            HipsDeclineErrorCode.CANCELLED_BY_USER,
                                            paymentBundle.terminalSettings.locale["hips_core_decline_error_cancelled_by_user"]
                                                    as String,
                                            37
                                        )
                                    }
                                    else -> throw HipsException(
                                        HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                        paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                                                as String + " "
                                                + (chipResult.result.error as TransactionResponse).mValue,
                                        37
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Do nothing, fall through to swipe, if not supported, the swipe will be the error thrown
                    }
                }
            }

            // Card detection was switched off after the first wait, so it is switched back on
            // before asking for a swipe; otherwise no swipe event would reach the queue.
            if (swipeFallbackStrategy == TransactionResponse.CARD_READ_ERROR_MSR_ALLOWED ||
                swipeFallbackStrategy == TransactionResponse.UNSUPPORTED_CARD_MSR_ALLOWED) {
                mpiClient.cardStatus(
                    deviceInterface,
                    true,
                    false,
                    true,
                    true,
                    true
                )

                emitter.onNext(PaymentResult.SwipeCard)
                mpiClient.displayTextOnTerminal(
                    "\n" + paymentBundle.terminalSettings.locale["hips_core_transaction_swipe_card"],
                    interfaceType = deviceInterface
                )

                // This wait ignores queued events that are not swipes, such as the chip card still
                // sitting in the slot.
                val swipedCard = waitForSwipeFallbackEvent(cardStatusQueue)

                // Stops card detection again once a swipe has been read, or the wait timed out.
                mpiClient.cardStatus(
                    deviceInterface,
                    false,
                    false,
                    false,
                    false,
                    false
                )
                // A missing swipe becomes a timeout decline with its own code, separate from the
                // insert timeout.
                cardData = swipedCard
                              ?: throw HipsException(
                    HipsDeclineErrorCode.TIMEOUT,
                    paymentBundle.terminalSettings.locale["hips_core_decline_error_timeout"] as String,
                    38
                )
            }
            // Worked example: contactless returns CONTACTLESS_INSERT_CARD, then the inserted chip
            // reports CardIncompatibleError, so swipeFallbackStrategy is CARD_READ_ERROR_MSR_ALLOWED and the
            // result is ICC_FALLBACK_TO_MAGNETIC_STRIPE. A card swiped straight away leaves both
            // values unset and gives MAGNETIC_STRIPE_READ.
            val posEntryMode = getPosEntryFallbackStrategy(cardSwipeFallbackStrategy, swipeFallbackStrategy)
            // Whatever card data was settled on must hold a valid stripe read. Example: an
            // inserted chip that falls into the "do nothing" branch, with no swipe fallback
            // recorded, fails here with an unexpected-error decline.
            when ( MiuraSwipeTransaction.canProcessMagSwipe(cardData.cardData) == EmvCardStatus.CardSwipeOk) {
                true -> {
                    // The summary copies masked track 2, the SRED data and KSN, and the plain
                    // track fields, for the PIN decision and the returned response.
                    val magSwipeSummary =
                       MagSwipeSummary(cardData.cardData.maskedTrack2Data,
                        cardData.cardData.sredData, cardData.cardData.sredKSN,
                        cardData.cardData.plainTrack1Data, cardData.cardData.plainTrack2Data,
                        cardData.cardData.plainTrack1String, cardData.cardData.plainTrack2String,
                        cardData.cardData.plainTrack3String)


                    // Going by the wording of the log line, this tells whether the stripe data
                    // says the card should be read by chip.
                    val isChipInsertRequired = magSwipeSummary.isChipInsertRequired()
                logger.log(
                    this.tag,
                    "SWIPE TRANSACTION PosEntry: ${posEntryMode} isChipInsertRequired: ${isChipInsertRequired}"
                )

                // A chip card swiped directly, with no chip failure recorded, is sent back for
                // insertion; the flag is cleared so a restart is accepted. After a chip failure
                // the mode is ICC fallback, so the swipe is accepted.
                if (posEntryMode == PosEntryMode.MAGNETIC_STRIPE_READ &&
                    isChipInsertRequired) {
                    transactionStarted.set(false)
                    return EmvTransactionResponse.RestartTransactionWithInsertCard
                }
                    emitter.onNext(PaymentResult.StartSwipeTransaction(paymentBundle))

                    cardData.cardData.maskedTrack2Data?.let {
                        logger.log(
                            this.tag,
                            HexUtil.bytesToHexStrings(it.raw)
                        )
                    }

                    // An online PIN result returns the PIN block and KSN as hex; a signature
                    // result returns nulls for both. Any failure is rethrown as the HipsException
                    // it carries.
                    when (val miuraSwipeResult = handleSwipeWithOnlinePin(
                        magSwipeSummary,
                        deviceInterface,
                        paymentBundle,
                        abortRequested,
                        mpiClient
                    )) {
                        is EmvSwipeResult.OnlinePinSuccess -> {
                            return EmvTransactionResponse.MagSwipeTransaction(
                                miuraSwipeResult.onlinePinSummary.pinData,
                                miuraSwipeResult.onlinePinSummary.pinKSN,
                                miuraSwipeResult.magSwipeSummary,
                                posEntryMode,
                                paymentBundle.scaOriginalPaymentId,
                                cardStatusQueue
                            )
                        }
                        is EmvSwipeResult.SignatureSuccess -> {
                            return EmvTransactionResponse.MagSwipeTransaction(
                                null,
                                null,
                                miuraSwipeResult.magSwipeSummary,
                                posEntryMode,
                                paymentBundle.scaOriginalPaymentId,
                                cardStatusQueue
                            )
                        }
                        is EmvSwipeResult.Failure -> {
                            throw miuraSwipeResult.hipsException
                        }
                    }

            }

                // Card data that is neither a usable chip nor a valid swipe ends the attempt.
                false -> {
                    throw HipsException(
                        HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                                as String,
                        39
                    )
                }
            }

        } catch (e: EmvTransactionException) {
            // Only EmvTransactionException lands here; HipsExceptions thrown above pass through
            // without this terminal abort.
            logger.log(this.tag, "process() exception! msg:{} ${e.message} $e")
            logger.log(this.tag, "errCode: {} " + e.errorCode)
            logger.log(this.tag, "mAbortAttempted " + abortRequested.get())

            mpiClient.abortTransaction(deviceInterface)

            throw HipsException(
                HipsDeclineErrorCode.UNEXPECTED_ERROR,
                paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                        as String,
                40
            )
        }
    }

    /**
     * Decides between signature and online PIN for a swiped card, resolving with the PinOnly mode,
     * and runs PIN entry when required. HipsExceptions from startPinTransaction propagate
     * unchanged; only EmvTransactionException is converted, with its error code's mValue appended.
     */
    private fun handleSwipeWithOnlinePin(
        magSwipeSummary: MagSwipeSummary,
        deviceInterface: InterfaceType,
        paymentBundle: PaymentBundle,
        abortAttempted: AtomicBoolean,
        mpiClient: MpiClient
    ): EmvSwipeResult {

        // Shows a wait image while the decision and the possible PIN step run.
        mpiClient.displayImage(deviceInterface, "hips-wait.png")

        // Check if Pin Request
        val userInputType = UserInputType.resolvePaymentType(PaymentMagType.PinOnly, magSwipeSummary)

        return try {
            when (userInputType) {
                UserInputType.Signature -> {
                    EmvSwipeResult.SignatureSuccess(magSwipeSummary)
                }

                UserInputType.Pin -> {

                    // Masked track 2 is wrapped as a TLV because the terminal's online PIN command
                    // takes it in that form.
                    val track2DataTlvObject = TLVObject(
                        Description.Masked_Track_2,
                        magSwipeSummary.maskedTrack2Data.raw
                    )

                    // The label is looked up only among the objects in this one-element list; when
                    // no Application_Label is found, " CARD" is shown instead.
                    val applicationLabel =
                        if (null != CommandUtil.firstMatch(listOf(track2DataTlvObject), Description.Application_Label)) {
                            CommandUtil.firstMatch(listOf(track2DataTlvObject), Description.Application_Label).data
                        } else {
                            " CARD"
                        }

                    // Start online PIN entry on the terminal
                    val pinResult = startPinTransaction(
                        track2DataTlvObject,
                        applicationLabel,
                        deviceInterface,
                        paymentBundle,
                        abortAttempted,
                        mpiClient
                    )
                    // startPinTransaction returns only a Success with non-null PinData and PinKsn,
                    // so the unwrapping and hex conversions here act on present values.
                    EmvSwipeResult.OnlinePinSuccess(
                        magSwipeSummary,
                        OnlinePinSummary(
                            pinData = HexUtil.bytesToHexStrings(pinResult.asSuccess().value.PinData),
                            pinKSN = HexUtil.bytesToHexStrings(pinResult.asSuccess().value.PinKsn)
                        )
                    )
                }
            }
        } catch (e: EmvTransactionException) {
            throw HipsException(
                HipsDeclineErrorCode.UNEXPECTED_ERROR,
                paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                        as String + " " + e.errorCode.mValue,
                45
            )
        }
    }

    /**
     * Shows a centered message and then blocks the calling thread for 2 s, so the text stays
     * readable before the caller throws. It is reached only with a non-null client, so the !! does
     * not throw here. If the sleep is interrupted, the catch swallows it and the false-display
     * check is skipped.
     */
    private fun showTerminalMessage(
        message: String,
        deviceInterface: InterfaceType,
        terminalSettings: TerminalSettings,
        mpiClient: MpiClient?
    ) {
       try {

            val resultDisplay = mpiClient!!.displayText(
                deviceInterface,
                DisplayTextUtils.getCenteredText(message),
                true,
                true,
                true
            )

            Thread.sleep(2000)

            if (!resultDisplay) {
                throw HipsException(
                    HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    terminalSettings.locale["hips_core_decline_error_unexpected_error"]
                            as String,
                    46
                )
            }

        } catch (ie: InterruptedException) {

      }
    }

    /**
     * Takes the first queued card event with a single poll of up to 30 s. It can be a chip insert,
     * an incompatible chip or a swipe, because handleCardData queues only present cards;
     * startTransaction decides the path from its status. A null return, from a timeout or an
     * interruption, becomes the timeout decline.
     */
    private fun waitForCardDataEvent(
       cardStatusQueue: BlockingQueue<EmvCardData>
    ): EmvCardData? {
        val startTime = System.currentTimeMillis()

        logger.log(
            this.tag,
            "CardStatusChanged waitForCardDataEvent Queue: ${cardStatusQueue.size}"
        )

        var timeElapsedMillis: Long = 0
        var cardData: EmvCardData? = null
        return try {
            cardData =
                cardStatusQueue.poll(timeoutMillis, TimeUnit.MILLISECONDS)
            // The elapsed time is used only in the log message below.
            timeElapsedMillis = System.currentTimeMillis() - startTime

            logger.log(
                this.tag,
                "CardStatusChanged waitForCardDataEvent polled for " +
                        "$timeElapsedMillis ms Queue: ${cardStatusQueue.size} CardData: $cardData"
            )

            if (cardData == null) {
                logger.log(
                    this.tag,
                    "CardStatusChanged waitForCardDataEvent Card not inserted " +
                            "after $timeoutMillis ms! Cancelling transaction"
                )
                return null
            }
            cardData

        } catch (e: InterruptedException) {
            logger.log(
                this.tag,
                "CardStatusChanged waitForCardDataEvent Interrupted whilst reading card data? " +
                        "Cancelling transaction"
            )
            null
        }

    }

}
