// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout fragment_hips_sdk_ui_settings:
// each view of the layout, looked up in the fragment's view by its id.
package kotlinx.android.synthetic.main.fragment_hips_sdk_ui_settings

import androidx.fragment.app.Fragment
import com.obdatra.sdk.hips.ui.R

/**
 * As in the other layout accessors here, each property runs findViewById again on every access.
 * The plugin's accessors cache views per fragment, clear that cache in onDestroyView, and give
 * null when the fragment has no view, where requireView() throws in this stub.
 */
internal val Fragment.hipsSdkDefaultDeviceToolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceToolbar)
internal val Fragment.hipsSdkDefaultDeviceProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceProgress)
internal val Fragment.hipsSdkDefaultDeviceNotFoundContent: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceNotFoundContent)
internal val Fragment.hipsSdkDefaultDeviceContent: android.widget.LinearLayout get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceContent)
internal val Fragment.hipsSdkDefaultDeviceIcon: android.widget.ImageView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceIcon)
internal val Fragment.hipsSdkDefaultDeviceName: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceName)
internal val Fragment.hipsSdkDefaultDeviceAddress: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceAddress)
internal val Fragment.hipsSdkDefaultDeviceStatus: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceStatus)
internal val Fragment.hipsSdkDefaultDeviceStatusProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceStatusProgress)
internal val Fragment.hipsSdkDefaultDeviceActivationStatus: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceActivationStatus)
internal val Fragment.hipsSdkDefaultDeviceBattery: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceBattery)
internal val Fragment.hipsSdkDefaultDeviceFirmwareVersion: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceFirmwareVersion)
internal val Fragment.hipsSdkDefaultDeviceMpiVersion: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceMpiVersion)
internal val Fragment.hipsSdkDefaultDeviceSerial: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceSerial)
internal val Fragment.hipsSdkDefaultDeviceContentRow1: android.widget.LinearLayout get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceContentRow1)
internal val Fragment.hipsSdkDefaultDeviceContentRow2: android.widget.LinearLayout get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceContentRow2)
internal val Fragment.hipsSdkDefaultDeviceContentRow3: android.widget.LinearLayout get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceContentRow3)
internal val Fragment.hipsSdkDefaultDeviceContentRow4: android.widget.LinearLayout get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceContentRow4)
internal val Fragment.hipsSdkDefaultDeviceContentRow5: android.widget.LinearLayout get() = requireView().findViewById(R.id.hipsSdkDefaultDeviceContentRow5)
internal val Fragment.hipsSdkSelectDeviceBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkSelectDeviceBtn)
internal val Fragment.hipsSdkActivationBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkActivationBtn)
internal val Fragment.hipsSdkCheckUpdateBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkCheckUpdateBtn)
internal val Fragment.hipsSdkInjectKeyBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkInjectKeyBtn)
internal val Fragment.hipsSdkRefreshConnectionBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkRefreshConnectionBtn)
internal val Fragment.hipsSdkSwitchBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkSwitchBtn)
internal val Fragment.hipsSdkForgetBtn: android.widget.Button get() = requireView().findViewById(R.id.hipsSdkForgetBtn)
internal val Fragment.hipsSdkVersion: android.widget.TextView get() = requireView().findViewById(R.id.hipsSdkVersion)
