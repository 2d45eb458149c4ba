// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout dialog_fragment_hips_ui_activation:
// each view of the layout, looked up in the fragment's view by its id.
package kotlinx.android.synthetic.main.dialog_fragment_hips_ui_activation

import androidx.fragment.app.Fragment
import com.obdatra.sdk.hips.ui.R

/**
 * Each of these getters runs findViewById on every access and keeps no cache, unlike the accessors
 * kotlin-android-extensions generated, which cached found views per fragment; and requireView
 * throws IllegalStateException when the fragment has no view yet or any more, where those
 * accessors gave null.
 */
internal val Fragment.hipsSdkActivationWarning1: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationWarning1)
internal val Fragment.hipsSdkActivationState: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationState)
internal val Fragment.hipsSdkActivationStateProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkActivationStateProgress)
internal val Fragment.hipsSdkActivationStateProgressTitle: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationStateProgressTitle)
internal val Fragment.hipsSdkActivationStatus: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationStatus)
internal val Fragment.hipsSdkActivationStatusProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkActivationStatusProgress)
internal val Fragment.hipsSdkActivationStatusProgressText: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationStatusProgressText)
internal val Fragment.hipsSdkActivationReceivedContent: android.widget.LinearLayout get() = requireView().findViewById(R.id.hipsSdkActivationReceivedContent)
internal val Fragment.hipsSdkActivationReceived: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationReceived)
internal val Fragment.hipsSdkActivationCode: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationCode)
internal val Fragment.hipsSdkActivationExpiry: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkActivationExpiry)
internal val Fragment.hipsSdkInjectionState: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkInjectionState)
internal val Fragment.hipsSdkInjectionStateProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkInjectionStateProgress)
internal val Fragment.hipsSdkInjectionStateProgressTitle: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkInjectionStateProgressTitle)
internal val Fragment.hipsSdkUpdateParamState: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkUpdateParamState)
internal val Fragment.hipsSdkUpdateParamStateProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkUpdateParamStateProgress)
internal val Fragment.hipsSdkUpdateParamStateProgressTitle: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkUpdateParamStateProgressTitle)
internal val Fragment.hipsSdkUpdateWarning2: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkUpdateWarning2)
internal val Fragment.hipsSdkActivationDoneBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkActivationDoneBtn)
internal val Fragment.hipsSdkActivationCancelBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkActivationCancelBtn)
