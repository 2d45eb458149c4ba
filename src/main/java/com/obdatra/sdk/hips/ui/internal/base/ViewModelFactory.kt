/*
 * Builds each screen's view model together with a fresh interactor, handing every interactor the
 * subset of the shared core, scheduler provider, application context and logger it takes.
 * ViewModelProvider calls create with the requested class, which is matched by exact equality, so
 * a subclass of a listed view model falls through to the exception. Every view model also receives
 * the scheduler provider directly. Adding a screen means adding a branch that builds its
 * interactor and view model.
 */
package com.obdatra.sdk.hips.ui.internal.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.view.inprogress.HipsUiInProgressInteractor
import com.obdatra.sdk.hips.ui.internal.view.inprogress.HipsUiInProgressViewModel
import com.obdatra.sdk.hips.ui.internal.view.nonpayment.magswipe.HipsUiNonPaymentMagSwipeInteractor
import com.obdatra.sdk.hips.ui.internal.view.nonpayment.magswipe.HipsUiNonPaymentMagSwipeViewModel
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentViewModel
import com.obdatra.sdk.hips.ui.internal.view.selectdevice.HipsUiSelectDeviceInteractor
import com.obdatra.sdk.hips.ui.internal.view.settings.HipsUiSettingsInteractor
import com.obdatra.sdk.hips.ui.internal.view.settings.HipsUiSettingsViewModel
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.activation.HipsUiActivationInteractor
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.activation.HipsUiActivationViewModel
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceViewModel
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.inject_keys.HipsUiInjectKeysInteractor
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.inject_keys.HipsUiInjectKeysViewModel
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate.HipsUiParameterUpdateInteractor
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate.HipsUiParameterUpdateViewModel
import com.obdatra.sdk.hips.ui.internal.view.settings.launcher.HipsUiSelectDeviceViewModel
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenViewModel

/**
 * The four dependencies are held for the factory's lifetime and shared by every view model it
 * creates.
 */
class ViewModelFactory(
    private val hipsCore: HipsCore,
    private val schedulerProvider: SchedulerProvider,
    private val appContext: Context,
    private val logger: Logger
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Typed as BaseViewModel, so each branch must produce a BaseViewModel subclass for the
        // assignment to compile.
        val model: BaseViewModel
        if (modelClass == HipsUiPaymentViewModel::class.java) {
            // The payment interactor takes core, scheduler provider, context and logger, in that
            // order.
            val interactor = HipsUiPaymentInteractor(hipsCore, schedulerProvider, appContext, logger)
            model = HipsUiPaymentViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiActivationViewModel::class.java) {
            // Activation needs no application context.
            val interactor = HipsUiActivationInteractor(hipsCore, schedulerProvider, logger)
            model = HipsUiActivationViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiSettingsViewModel::class.java) {
            // Argument order differs from the payment interactor: context comes before the
            // scheduler provider.
            val interactor = HipsUiSettingsInteractor(hipsCore, appContext, schedulerProvider, logger)
            model = HipsUiSettingsViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiInProgressViewModel::class.java) {
            // Here the logger precedes the context, which is the last of the four arguments.
            val interactor = HipsUiInProgressInteractor(hipsCore, schedulerProvider, logger, appContext)
            model = HipsUiInProgressViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiSelectDeviceViewModel::class.java) {
            // The select device, parameter update and inject keys interactors take only the core
            // and the logger.
            val interactor = HipsUiSelectDeviceInteractor(hipsCore, logger)
            model = HipsUiSelectDeviceViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiParameterUpdateViewModel::class.java) {
            val interactor = HipsUiParameterUpdateInteractor(hipsCore, logger)
            model = HipsUiParameterUpdateViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiInjectKeysViewModel::class.java) {
            val interactor = HipsUiInjectKeysInteractor(hipsCore, logger)
            model = HipsUiInjectKeysViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiNonPaymentMagSwipeViewModel::class.java) {
            // The mag swipe interactor takes the same arguments in the same order as the payment
            // one.
            val interactor = HipsUiNonPaymentMagSwipeInteractor(hipsCore, schedulerProvider, appContext, logger)
            model = HipsUiNonPaymentMagSwipeViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiForgetDeviceViewModel::class.java) {
            // Forget device needs the scheduler provider but no context.
            val interactor = HipsUiForgetDeviceInteractor(hipsCore, schedulerProvider, logger)
            model = HipsUiForgetDeviceViewModel(interactor, schedulerProvider)
        } else if (modelClass == HipsUiSettingsDialogScreenViewModel::class.java) {
            // The settings dialog screen interactor takes core, context and logger but no
            // scheduler provider.
            val interactor = HipsUiSettingsDialogScreenInteractor(hipsCore, appContext, logger)
            model = HipsUiSettingsDialogScreenViewModel(interactor, schedulerProvider)
        } else {
            // Any class not matched above ends here, with the requested class named in the
            // message.
            throw IllegalArgumentException("ViewModel $modelClass is not supported by this factory.")
        }
        // The unchecked cast holds because the branch taken built an instance of exactly the class
        // it compared against.
        return model as T
    }
}
