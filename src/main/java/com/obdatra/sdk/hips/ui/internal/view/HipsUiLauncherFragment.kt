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
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment

internal class HipsUiLauncherFragment : BaseFragment() {
    /**
     * Starts at -1 and is overwritten from the arguments before routing.
     */
    private var navigationId: Int? = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hips_sdk_ui_launcher, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without arguments there is no request to forward, so the launcher fails instead of
        // routing anywhere.
        val arguments = arguments
            ?: throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                "HipsUiLauncherFragment: Transaction request bundle not found"
            )
        // Bundle.getInt returns 0 for a missing key. That reaches the else branch and throws.
        navigationId = arguments.getInt("com.obdatra.sdk.hips.ui.internal:navigation")
        // Each code picks a destination and the request type forwarded under the same key. Popping
        // up to the launcher inclusively removes it from the back stack, so back never returns
        // here.
        when (navigationId) {
            1001 -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf("com.obdatra.sdk.hips.ui.internal:request" to arguments.get("com.obdatra.sdk.hips.ui.internal:request") as HipsUiTransaction.Request?)
                findNavController().navigate(
                    R.id.actionHipsUiPaymentFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            2002 -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf("com.obdatra.sdk.hips.ui.internal:request" to arguments.get("com.obdatra.sdk.hips.ui.internal:request") as HipsUiSettings.Request.Menu?)
                findNavController().navigate(
                    R.id.action_hipsUiLauncherFragment_to_hipsUiSettingsFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            // Navigates straight to the destination id instead of through an action, with the same
            // request type as 1001.
            3003 -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf("com.obdatra.sdk.hips.ui.internal:request" to arguments.get("com.obdatra.sdk.hips.ui.internal:request") as HipsUiTransaction.Request?)
                findNavController().navigate(
                    R.id.hipsUiInProgressFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            4004 -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf("com.obdatra.sdk.hips.ui.internal:request" to arguments.get("com.obdatra.sdk.hips.ui.internal:request") as HipsUiNonPayment.Request?)
                findNavController().navigate(
                    R.id.action_hipsUiLauncherFragment_to_hipsUiNonPaymentMagSwipeFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.hipsUiLauncherFragment, true).build()
                )
            }
            // Forwards HipsUiSettings itself, not a request subtype.
            5005 -> {
                @Suppress("DEPRECATION")
                val bundle = bundleOf("com.obdatra.sdk.hips.ui.internal:request" to arguments.get("com.obdatra.sdk.hips.ui.internal:request") as HipsUiSettings?)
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
