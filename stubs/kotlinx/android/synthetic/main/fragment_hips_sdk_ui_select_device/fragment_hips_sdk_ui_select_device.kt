// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout fragment_hips_sdk_ui_select_device:
// each view of the layout, looked up in the fragment's view by its id.
package kotlinx.android.synthetic.main.fragment_hips_sdk_ui_select_device

import androidx.fragment.app.Fragment
import com.obdatra.sdk.hips.ui.R

internal val Fragment.hipsSdkSelectDeviceToolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.hipsSdkSelectDeviceToolbar)
internal val Fragment.hipsSdkSelectDeviceList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.hipsSdkSelectDeviceList)
