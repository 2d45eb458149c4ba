// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout dialog_fragment_hips_ui_parameter_update:
// each view of the layout, looked up in the fragment's view by its id.
package kotlinx.android.synthetic.main.dialog_fragment_hips_ui_parameter_update

import androidx.fragment.app.Fragment
import com.obdatra.sdk.hips.ui.R

/**
 * Unlike the plugin's generated accessors, which cache each view and give null when the fragment
 * has no view, these look the view up on every access, and requireView() throws instead.
 */
internal val Fragment.hipsSdkCheckParamsWarning1: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkCheckParamsWarning1)
internal val Fragment.hipsSdkCheckParamsStatus: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkCheckParamsStatus)
internal val Fragment.hipsSdkCheckParamsStatusProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkCheckParamsStatusProgress)
internal val Fragment.hipsSdkCheckParamsStatusProgressText: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkCheckParamsStatusProgressText)
internal val Fragment.hipsSdkInjectionState: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkInjectionState)
internal val Fragment.hipsSdkInjectionStateProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkInjectionStateProgress)
internal val Fragment.hipsSdkInjectionStateProgressTitle: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkInjectionStateProgressTitle)
internal val Fragment.hipsSdkUpdateParamState: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkUpdateParamState)
internal val Fragment.hipsSdkUpdateParamStateProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkUpdateParamStateProgress)
internal val Fragment.hipsSdkUpdateParamStateProgressTitle: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkUpdateParamStateProgressTitle)
internal val Fragment.hipsSdkUpdateWarning2: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkUpdateWarning2)
internal val Fragment.hipsSdkCheckParamsDoneBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkCheckParamsDoneBtn)
