/*
 * Base fragment that fetches the SDK logger lazily and sends system back presses to
 * onBackPressCallback, which by default pops the navigation back stack and finishes the host
 * activity when there is nothing left to pop.
 */
package com.obdatra.sdk.hips.ui.internal.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi

abstract class BaseFragment : Fragment() {

    private val loggerDelegate = lazy<Logger> { HipsSdkUi.instance.logger }
    val logger: Logger
        get() = loggerDelegate.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is dropped when this fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressCallback()
            }
        })
    }

    open fun onBackPressCallback() {
        logger.log(toString(), "Back press in Base called...")
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
