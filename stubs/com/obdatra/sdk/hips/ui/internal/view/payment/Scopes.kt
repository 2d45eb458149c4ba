// Stand-in for the Hips SDK's payment-screen scope and observer interfaces (their source is not bundled): each gives its mappers the screen's interactor.
package com.obdatra.sdk.hips.ui.internal.view.payment

internal interface CancelTransactionScope { val interactor: HipsUiPaymentInteractor }
internal interface PaymentFlowScope { val interactor: HipsUiPaymentInteractor }
internal interface PreCheckCompleteScope { val interactor: HipsUiPaymentInteractor }
internal interface PreCheckScope { val interactor: HipsUiPaymentInteractor }
internal interface SetupObserver { val interactor: HipsUiPaymentInteractor }
internal interface TransactionCompleteObserver { val interactor: HipsUiPaymentInteractor }
internal interface TransactionFailedObserver { val interactor: HipsUiPaymentInteractor }
