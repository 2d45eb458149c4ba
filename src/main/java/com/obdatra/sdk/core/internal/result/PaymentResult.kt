/*
 * Models the states and outcomes of a card payment as one closed set: connecting, card reading and
 * entry prompts, acquirer contact, tips, offline or reversal storage, then a transaction or
 * failure. Stateless steps are singleton objects; only steps that carry data are data classes.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.PaymentBundle

/**
 * Because the class is sealed, adding a variant breaks every exhaustive when over PaymentResult
 * until that branch is handled.
 */
sealed class PaymentResult {

  object Idle : PaymentResult()

  data class OnConnectionResult(val connectionResult: ConnectionResult) : PaymentResult()

  object Connecting : PaymentResult()

  object Connected : PaymentResult()

  object TipFlowStart : PaymentResult()

  object TipFlowComplete : PaymentResult()

  object OfflineTransactionStored : PaymentResult()

  object ReversalTransactionStored : PaymentResult()

  object ReversalInProgress : PaymentResult()

  object ReversalSuccess : PaymentResult()

  data class PaymentTransaction(val result: HipsUiTransaction.Result.Transaction) : PaymentResult()

  data class CardIsPresent(val isCardPresent: Boolean) : PaymentResult()

  /**
   * All three Start variants carry a PaymentBundle; which variant wraps it tells the card entry
   * method.
   */
  data class StartContactlessTransaction(val paymentBundle: PaymentBundle) : PaymentResult()

  data class StartChipTransaction(val paymentBundle: PaymentBundle) : PaymentResult()

  data class StartSwipeTransaction(val paymentBundle: PaymentBundle) : PaymentResult()

  object InsertOrSwipe : PaymentResult()

  object InsertCard : PaymentResult()

  object ContactingAcquirer : PaymentResult()

  object SwipeCard : PaymentResult()

  object ProcessingAuthentication : PaymentResult()

  object ScaStepUpRequired : PaymentResult()

  /**
   * Failure and PaymentTransaction wrap the Failed and Transaction results of HipsUiTransaction.
   */
  data class Failure(val paymentFailure: HipsUiTransaction.Result.Failed) : PaymentResult()
}
