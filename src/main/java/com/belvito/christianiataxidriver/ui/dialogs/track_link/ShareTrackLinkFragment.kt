/*
 * Lets the driver send a tour tracking link to a phone number entered with a country code picker.
 * onViewCreated links the picker to the number field, picks the default country from a build flag,
 * and makes the OK button check the number before calling callApi. callApi shows a progress loader
 * and posts the full number and the stored tour id through ToursManager. On the reply it either
 * closes the dialog with a success snackbar, shows a failure snackbar, or shows the error text in
 * a dialog. Every response path hides the loader when it finishes.
 */
package com.belvito.christianiataxidriver.ui.dialogs.track_link

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ToursManager
import com.belvito.christianiataxidriver.models.ShareTrackerModel
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.KeyBoardUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.hbb20.CountryCodePicker
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import timber.log.Timber

class ShareTrackLinkFragment : GeneralDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.send_track_dialog, container, false)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the number field lets the picker join it to the chosen country code, which
        // isValidFullNumber and fullNumberWithPlus rely on later.
        requireView().findViewById<CountryCodePicker>(R.id.cpp)
            .registerCarrierNumberEditText(requireView().findViewById(R.id.etPhoneNumber))
        // Norway and Pakistan, given as ISO name codes, are listed first in the picker.
        requireView().findViewById<CountryCodePicker>(R.id.cpp)
            .setCountryPreference("NO,PK")
        // The build flag picks the preselected country: PK when isUmiDriver is true, otherwise NO.
        if (BuildUtils.isUmiDriver) {
            requireView().findViewById<CountryCodePicker>(R.id.cpp).setCountryForNameCode("PK")
        } else {
            requireView().findViewById<CountryCodePicker>(R.id.cpp).setCountryForNameCode("NO")

        }
        requireView().findViewById<CountryCodePicker>(R.id.cpp).showNameCode(true)
        requireView().findViewById<CountryCodePicker>(R.id.cpp).setShowPhoneCode(true)
        requireView().findViewById<CountryCodePicker>(R.id.cpp).showFlag(true)
        requireView().findViewById<CountryCodePicker>(R.id.cpp).showFullName(false)

        // The ClickListener constructor takes tap-tracking values naming this dialog and button;
        // the handling itself is in onClickCallback.
        requireView().findViewById<TextView>(R.id.btnOK).setOnClickListener(object :
            ClickListener(
                "",
                dialogName,
                TapStreamEnums.DialogSendTrackLinkDialog.BTN_SEND_TRACK_ON_DIALOG.name
            ) {
            override fun onClickCallback(v: View?) {
                // The keyboard is hidden before validation, so it closes whether or not the number
                // passes.
                KeyBoardUtils.hideSoftKeyboard(AppUtils.getRunningActivity() as Activity?,requireView().findViewById(R.id.btnOK))
                // An invalid number shows a snackbar on the home screen's view and keeps the
                // dialog open for correction.
                if (!requireView().findViewById<CountryCodePicker>(R.id.cpp)
                        .isValidFullNumber()
                ) {
                    SnackbarUtil.displaySnackbar(
                        context,
                        HomeActivity.view,
                        getString(R.string.enter_m_no)
                    )
                } else {
                    callApi()
                }
            }
        })
    }

    /**
     * The dialog stays open until a success reply arrives, and the loader stays up until one of
     * the callbacks hides it.
     */
    fun callApi() {
        val loader = CommonUtil.getProgressDialog()
        loader?.show()
        val toursManager = ToursManager()
        // The number is sent with a plus and the country code; for example, NO selected with
        // 12345678 gives +4712345678. The tour id is read from preferences and converted to Int.
        toursManager.shareTrackUrl(
            ShareTrackerModel(
                requireView().findViewById<CountryCodePicker>(R.id.cpp).fullNumberWithPlus,
                PrefsUtil.getTourId().toInt()
            ), object : IRestResponse() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<out Header>?,
                    bytes: ByteArray?
                ) {
                    // A success with no body only hides the loader and leaves the dialog open,
                    // with no message.
                    if (bytes == null) {
                        CommonUtil.hideProgressDialog(loader)
                        return
                    }
                    try {
                        val response: String =
                            bytes.toString(charset = Charset.forName("UTF-8"))
                        Timber.e("response is %s", response)


                        // Only the exact body "true" counts as success; any other body, such as
                        // "false", shows the operation-failed snackbar and leaves the dialog open.
                        if (response == "true") {
                            dialog?.dismiss()
                            SnackbarUtil.displaySnackbar(
                                activity,
                                HomeActivity.view,
                                activity?.getString(R.string.track_link_success)
                            )
                        } else {
                            SnackbarUtil.displaySnackbar(
                                activity,
                                HomeActivity.view,
                                activity?.getString(R.string.operation_failed)
                            )
                        }
                    } catch (e: Exception) {
                        // Decoding or snackbar errors are logged, and the loader is still hidden
                        // below.
                        ErrorLogUtil.logException(e)
                    }
                    CommonUtil.hideProgressDialog(loader)
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<out Header>?,
                    bytes: ByteArray?,
                    throwable: Throwable?
                ) {
                    try {
                        // A non-empty throwable message is shown; otherwise the raw response bytes
                        // are decoded and shown as the message.
                        if (throwable?.message?.length!! > 0) {
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Message : " + throwable.message,
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        } else {
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Message : " + String(bytes!!),
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        // Errors while building or showing the error dialog are only logged, and
                        // the loader is still hidden afterwards.
                        ErrorLogUtil.logException(e)
                    }
                    CommonUtil.hideProgressDialog(loader)
                }
            })
    }

    companion object {
        /**
         * Takes no arguments; all input comes from the view and from preferences when OK is
         * tapped.
         */
        fun getInstance(): ShareTrackLinkFragment {
            return ShareTrackLinkFragment()
        }

    }
}
