/*
 * Reads a navigation target id from the fragment arguments and at once forwards to the matching
 * screen, passing on the request stored under REQUEST_KEY. Each branch reads the request as the
 * type its target expects, puts it in a new bundle and navigates. Each branch pops up to the
 * launcher inclusive, so the launcher leaves the back stack as the target is pushed and a back
 * press never returns to it. Missing arguments or an unknown target id end in a HipsException with
 * a technical error code.
 */
package com.obdatra.sdk.hips.ui.internal.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.HipsUiNonPayment
import com.obdatra.sdk.core.internal.result.HipsUiSettings
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsUiMainActivity
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment

internal class HipsUiLauncherFragment : BaseFragment() {
    /**
     * Starts at -1 and is overwritten in onActivityCreated, the only place it is read.
     */
    private var navigationId: Int? = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hips_sdk_ui_launcher, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without arguments there is no target or request to forward, so the launcher fails
        // instead of staying on screen.
        val arguments = arguments
            ?: throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                "HipsUiLauncherFragment: Transaction request bundle not found"
            )
        // getInt returns 0 when the key is absent, so a missing target falls to the else branch
        // unless one of the target constants equals 0.
        navigationId = arguments.getInt(HipsUiMainActivity.NAVIGATION_KEY)
        when (navigationId) {
            HipsUiMainActivity.NAVIGATION_TARGET_PAYMENT -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf(HipsUiMainActivity.REQUEST_KEY to arguments.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiTransaction.Request?)
                findNavController().navigate(
                    R.id.actionHipsUiPaymentFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            HipsUiMainActivity.NAVIGATION_TARGET_SETTINGS -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf(HipsUiMainActivity.REQUEST_KEY to arguments.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiSettings.Request.Menu?)
                findNavController().navigate(
                    R.id.action_hipsUiLauncherFragment_to_hipsUiSettingsFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            // Navigates straight to the destination id instead of through an action, with the same
            // request type as NAVIGATION_TARGET_PAYMENT.
            HipsUiMainActivity.NAVIGATION_TARGET_IN_PROGRESS -> {
                // Same request type as the payment branch, so one transaction request can open
                // either screen.
                @Suppress("DEPRECATION")
                val bundle = bundleOf(HipsUiMainActivity.REQUEST_KEY to arguments.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiTransaction.Request?)
                findNavController().navigate(
                    R.id.hipsUiInProgressFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            HipsUiMainActivity.NAVIGATION_TARGET_NON_PAYMENT_MAG_SWIPE -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf(HipsUiMainActivity.REQUEST_KEY to arguments.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiNonPayment.Request?)
                findNavController().navigate(
                    R.id.action_hipsUiLauncherFragment_to_hipsUiNonPaymentMagSwipeFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            HipsUiMainActivity.NAVIGATION_TARGET_SETTINGS_DIALOG -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf(HipsUiMainActivity.REQUEST_KEY to arguments.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiSettings?)
                findNavController().navigate(
                    R.id.hipsUiSettingsDialogScreenFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            else -> throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                "HipsUiLauncherFragment: No navigation target found for $navigationId"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
