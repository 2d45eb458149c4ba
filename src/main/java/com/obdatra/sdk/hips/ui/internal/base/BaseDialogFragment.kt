/*
 * Base for the SDK's dialogs: it applies a title-less themed style, sizes the window to full width
 * with wrapped height, gives it a rounded background, and reports an outcome to the parent when
 * its view is destroyed. Subclasses record the outcome with the setResult methods while open;
 * whatever dialogResultKey holds when onDestroyView runs is what gets published, so those calls
 * must come before dismissal.
 */
package com.obdatra.sdk.hips.ui.internal.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.model.ResultKey

/**
 * Base Dialog
 */
open class BaseDialogFragment : AppCompatDialogFragment() {
    /**
     * Resolved on first use of logger, so HipsSdkUi.instance is not read when the fragment is
     * created.
     */
    private val loggerDelegate = lazy<Logger> { HipsSdkUi.instance.logger }

    /**
     * Stays Cancel unless a setResult method runs, so a dialog closed any other way reports
     * Cancel.
     */
    var dialogResultKey: ResultKey = ResultKey.Cancel

    val logger: Logger
        get() = loggerDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.HipsSdkTheme_Dialog)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then; nothing happens if
        // either is null.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // A parent listening on DIALOG_REQUEST_KEY reads the outcome from the bundle entry
        // DIALOG_RESULT_KEY.
        setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(DIALOG_RESULT_KEY to dialogResultKey))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.hips_ui_dialog_rounded_background
            )
        )
    }

    fun setResultReload() {
        dialogResultKey = ResultKey.Reload
    }

    fun setResultParamsUpdateSuccess(isSuccessful: Boolean) {
        dialogResultKey = ResultKey.ParamsUpdateComplete(isSuccessful)
    }

    fun setResultActivationSuccess(activationToken: String) {
        dialogResultKey = ResultKey.ActivationComplete(activationToken)
    }

    fun setResultOk() {
        dialogResultKey = ResultKey.Ok
    }

    companion object {
        /**
         * Key used to set result from a dialog back to parent fragment.
         */
        const val DIALOG_REQUEST_KEY = "Dialog_REQUEST_KEY"

        /**
         * Key used to send result from a dialog back to parent fragment under a bundle entry.
         */
        const val DIALOG_RESULT_KEY = "Dialog_RESULT_KEY"
    }
}
