/*
 * Shows a dialog where a driver either prints a tour receipt or sends it by SMS to a phone number
 * entered in a country-code picker. The tour id and a JSON list of receipts come in through the
 * arguments built by getInstance. onViewCreated parses them into listOfReceiptsResponseModel and
 * listOfStringForView, which back the spinner, and calls callApi to fill the same lists when a
 * tour has no receipts yet. The send button goes to printReceipt or sendReceipt depending on the
 * radio state. Both read the spinner's selected position as an index into
 * listOfReceiptsResponseModel, so the two lists must keep the same order.
 */
package com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.PaymentManager
import com.belvito.christianiataxidriver.managers.ShiftManager
import com.belvito.christianiataxidriver.models.ReceiptModel
import com.belvito.christianiataxidriver.models.responseModels.ListOfReceiptsResponseModel
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.response.ReceiptData
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.ReceiptUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.KeyBoardUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hbb20.CountryCodePicker

import cz.msebera.android.httpclient.Header

import hk.ids.gws.android.sclick.SClick

import java.nio.charset.Charset

class SendReceiptDialogFragment : GeneralDialog() {

    /**
     * Holds -1 when no tour was passed; any value of 1 or more selects the tour receipt path in
     * sendReceipt and can enable printing.
     */
    var tourId: Int? = null
    /**
     * Created once and reused by callApi, so the spinner always shows the same adapter over
     * listOfStringForView.
     */
    var arrayAdapter: ArrayAdapter<String>? = null
    /**
     * Receipt numbers in the same order as listOfReceiptsResponseModel, with a null number shown
     * as an empty string, so a spinner position indexes both lists.
     */
    val listOfStringForView: ArrayList<String> = ArrayList()

    /**
     * The source of receipt ids for sending and printing; parsing replaces it as a whole rather
     * than changing it in place.
     */
    var listOfReceiptsResponseModel: List<ListOfReceiptsResponseModel> = ArrayList()

    /**
     * Resolved when the fragment is constructed; if no activity is running it stays null and the
     * keyboard is not forced open.
     */
    var inputManager: InputMethodManager? =
        if (AppUtils.runningActivity != null)
            AppUtils.runningActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        else
            null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.send_receipt_dialog, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // Both missing arguments and a missing key give -1, which the rest of the class treats as
        // "no tour".
        tourId = bundle?.getInt(TOUR_ID_BUNDLE_KEY, -1) ?: -1


        val type = object : TypeToken<List<ListOfReceiptsResponseModel>>() {

        }.type

        // A missing string parses from an empty string, for which Gson returns null, and malformed
        // JSON throws; both cases end with an empty list.
        listOfReceiptsResponseModel = try {
            Gson().fromJson(
                bundle?.getString(RECEIPTS_NUMBERS) ?: "",
                type
            ) ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }

        // The strings are rebuilt only when receipts exist, so an empty result leaves the spinner
        // list as it was.
        if (listOfReceiptsResponseModel.isNotEmpty()) {
            listOfStringForView.clear()
            listOfReceiptsResponseModel.forEach {
                listOfStringForView.add(it.receiptNo ?: "")
            }
        }

        // If the adapter already exists it is reused, and because it wraps listOfStringForView it
        // already sees the rebuilt strings.
        if (arrayAdapter == null) {
            arrayAdapter =
                ArrayAdapter<String>(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    listOfStringForView
                )
        }

        arrayAdapter?.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )

        requireView().findViewById<AppCompatSpinner>(R.id.spinnerListOfReceipts).adapter =
            arrayAdapter

        // With a tour the receipt spinner is shown, and the server is asked for receipts only when
        // none came with the arguments.
        if (tourId != null && tourId != -1) {
            if (listOfReceiptsResponseModel.isEmpty()) callApi()
            requireView().findViewById<AppCompatSpinner>(R.id.spinnerListOfReceipts).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSelectReceipt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatSpinner>(R.id.spinnerListOfReceipts).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectReceipt).visibility = View.GONE
        }
        val picker = requireView().findViewById<CountryCodePicker>(R.id.cpp)
        // Norway and Pakistan are listed first, and the default country depends on the build
        // flavour checked by BuildUtils.isUmiDriver.
        picker.run {
            // register one  EditText with CCP
            registerCarrierNumberEditText(requireView().findViewById<EditText>(R.id.etPhoneNumber))

            // if multiple countries are preferred
            setCountryPreference("NO,PK")

            if (BuildUtils.isUmiDriver())
                setCountryForNameCode("PK")
            else
                setCountryForNameCode("NO")

            // Show name code in CCP Preference
            showNameCode(true)

            // Show phone code in CCP Preference
            setShowPhoneCode(true)

            // Show flag in CCP Preference
            showFlag(true)

            // Show full name in CCP Preference
            showFullName(false)
        }



        // The keyboard is hidden before dispatching, and the print radio alone decides the action,
        // so any other state sends by SMS.
        requireView().findViewById<TextView>(R.id.btn_send_receipt)?.setOnClickListener(object :
            ClickListener("", dialogName, TapStreamEnums.DialogSendReceiptDialog.BTN_SEND_RECEIPT_ON_DIALOG.name) {
            override fun onClickCallback(v: View?) {
                val homeActivity = AppUtils.runningActivity
                KeyBoardUtils.hideSoftKeyboard(
                    homeActivity,
                    this@SendReceiptDialogFragment.view?.findViewById<View>(R.id.etPhoneNumber)
                )
                if (this@SendReceiptDialogFragment.view?.findViewById<AppCompatRadioButton>(R.id.radioPrintReceipt)?.isChecked == true) {
                    printReceipt()
                } else {
                    sendReceipt()
                }
            }
        })

        val radioPrintReceipt =
            requireView().findViewById<AppCompatRadioButton>(R.id.radioPrintReceipt)

        // Sets the initial layout from the radio state in the inflated layout; in SMS mode the
        // phone field gets focus and the keyboard is forced open.
        if (radioPrintReceipt.isChecked) {
            showPrintView()
        } else {
            showSmsView()
            val etPhoneNumber = requireView().findViewById<EditText?>(R.id.etPhoneNumber)
            etPhoneNumber?.findFocus()
            etPhoneNumber?.requestFocus()
            inputManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
        // Each listener unchecks the other radio, so checking one clears the other; unchecking
        // does nothing, which leaves the current layout in place.
        radioPrintReceipt?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showPrintView()
                getView()?.findViewById<AppCompatRadioButton>(R.id.radioSendViaSMSReceipt)
                    ?.isChecked = false
            }
        }
        val radioSendViaSMSReceipt =
            requireView().findViewById<AppCompatRadioButton?>(R.id.radioSendViaSMSReceipt)
        radioSendViaSMSReceipt?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showSmsView()
                getView()?.findViewById<AppCompatRadioButton>(R.id.radioPrintReceipt)
                    ?.isChecked = false
            }
        }

        // Printing is offered only in the meter flow checked here and for a tour id of 1 or more.
        // For example, tourId -1 gives -1 < 1, so SMS is checked, which also switches to the SMS
        // layout through its listener, and both radios are hidden.
        if (!TaxiMeterUtil.isAlberenMeterFlow() || (tourId ?: -1) < 1) {
            radioSendViaSMSReceipt?.isChecked = true
            radioSendViaSMSReceipt?.visibility = View.GONE
            requireView().findViewById<AppCompatRadioButton?>(R.id.radioPrintReceipt)?.visibility =
                View.GONE
        }
    }

    /**
     * Hides the phone input and relabels the shared send button, which still goes to printReceipt
     * through the click handler.
     */
    private fun showPrintView() {
        view?.findViewById<LinearLayout>(R.id.phoneParent)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.btn_send_receipt)?.text = getString(R.string.print)
    }

    /**
     * Shows the phone input and relabels the shared button for sending.
     */
    private fun showSmsView() {
        view?.findViewById<LinearLayout>(R.id.phoneParent)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.btn_send_receipt)?.text = getString(R.string.send_txt)
    }

    /**
     * Fetches the receipts of tourId, decodes the body as UTF-8 JSON into
     * listOfReceiptsResponseModel, then refills the spinner strings in the same order. Errors
     * while handling a successful response are only printed to the log; a failed request shows a
     * snackbar.
     */
    private fun callApi() {
        val progressDialog = CommonUtil.getProgressDialog()
        val mngr = PaymentManager()
        mngr.getTourReceipts(tourId ?: -1, object : IRestResponse() {
            override fun onStart() {
                progressDialog?.show()
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: ByteArray?) {
                CommonUtil.hideProgressDialog(progressDialog)
                if (response != null) {
                    try {

                        // Focus goes to the phone field once the receipts arrive.
                        requireView().findViewById<EditText>(R.id.etPhoneNumber)?.findFocus()
                        requireView().findViewById<EditText>(R.id.etPhoneNumber)?.requestFocus()

                        val charset = Charset.forName("UTF-8")
                        val jsonString = String(response, charset)

                        val type = object : TypeToken<List<ListOfReceiptsResponseModel>>() {

                        }.type
                        listOfReceiptsResponseModel = Gson().fromJson(jsonString, type)

                        if (listOfReceiptsResponseModel.isNotEmpty()) {
                            listOfStringForView.clear()
                            listOfReceiptsResponseModel.forEach {
                                listOfStringForView.add(it.receiptNo ?: "")
                            }
                        }

                        // Setting the adapter on the spinner again makes it show the refilled
                        // strings from the shared list.
                        if (arrayAdapter == null) {
                            arrayAdapter =
                                ArrayAdapter<String>(
                                    requireContext(),
                                    android.R.layout.simple_spinner_item,
                                    listOfStringForView
                                )
                        }

                        arrayAdapter?.setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item
                        )

                        requireView().findViewById<AppCompatSpinner>(R.id.spinnerListOfReceipts)
                                .adapter = arrayAdapter

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<out Header>?,
                errorResponse: ByteArray?,
                e: Throwable?
            ) {
                // The progress dialog is hidden before the message so that a failed load does not
                // leave it on screen.
                CommonUtil.hideProgressDialog(progressDialog)
                SnackbarUtil.displaySnackbar(
                    context,
                    HomeActivity.view,
                    "Could not load receipts, Try again"
                )
            }
        })
    }

    /**
     * Needs a number that the picker accepts as a valid full number, stored with its plus prefix.
     * With a tour, the spinner position picks the receipt: with three receipts and position 1, the
     * second receipt's id is sent. A position past the end gives a null receipt id. Without a
     * tour, the driver's vehicle id is sent for the last receipt instead.
     */
    private fun sendReceipt() {
        requireView().findViewById<TextView>(R.id.btn_send_receipt)?.startAnimation(AnimUtil.easeIneEaseOutAnimation())
        // The press animation runs on every tap, but the action goes on only when SClick.check
        // passes for this key.
        if (!SClick.check("sclick:button-click")) {
            return
        }
        val receipt = ReceiptModel()

        val isValidNumber = requireView().findViewById<CountryCodePicker>(R.id.cpp).isValidFullNumber
        if (isValidNumber) {
            receipt.MobileNumber = requireView().findViewById<CountryCodePicker?>(R.id.cpp)?.fullNumberWithPlus
            if (tourId != null && tourId != -1) {
                // Receipt for Tour

                /* Collect Receipt Id */
                val receiptId =
                        requireView().findViewById<AppCompatSpinner>(R.id.spinnerListOfReceipts).selectedItemPosition
                receipt.TourId = tourId ?: -1
                // The position is checked against the list size, so an empty list or a stale
                // position sends a null receipt id rather than throwing.
                if (listOfReceiptsResponseModel.isNotEmpty() && receiptId < listOfReceiptsResponseModel.size) {
                    receipt.receiptId = listOfReceiptsResponseModel[receiptId].receiptId ?: -1
                } else {
                    receipt.receiptId = null
                }

                // The fragment itself is passed to ReceiptUtil along with the context.
                ReceiptUtil.sendReceipt(context, receipt, this)
            } else {
                // Last State Receipt

                receipt.VehicleId = PrefsUtil.getDriverObject().vehicleId
                ReceiptUtil.sendLastReceipt(context, receipt, this)
            }

        } else {
            val view = HomeActivity.view
            SnackbarUtil.displaySnackbar(context, view, getString(R.string.enter_m_no))
        }
    }

    /**
     * Needs a network connection and a receipt id above zero taken from the spinner selection. It
     * fetches that receipt's details, prints them through the home activity and closes the dialog.
     * For example, with two receipts and position 2 the id becomes -1 and only "Invalid Receipt
     * ID" is shown.
     */
    private fun printReceipt() {
        requireView().findViewById<TextView>(R.id.btn_send_receipt)?.startAnimation(AnimUtil.easeIneEaseOutAnimation())
        if (!SClick.check("sclick:button-click")) {
            return
        }
        if (!ConnectivityUtil.isConnected()) {
            val view = HomeActivity.view
            SnackbarUtil.displaySnackbar(context, view,
                    getString(R.string.internet_not_available))
        } else {
            val progressDialog = CommonUtil.getProgressDialog()

            /* Collect Receipt Id */
            val receiptId: Int =
                when {
                    // An empty list or a position at or past the end gives -1, and a receipt
                    // without an id also gives -1, so both fail the check below.
                    listOfReceiptsResponseModel.isEmpty()
                            || requireView().findViewById<AppCompatSpinner>(R.id.spinnerListOfReceipts).selectedItemPosition >= listOfReceiptsResponseModel.size
                    -> {
                        -1
                    }
                    else -> {
                        listOfReceiptsResponseModel[requireView().findViewById<AppCompatSpinner>(R.id.spinnerListOfReceipts).selectedItemPosition].receiptId
                                ?: -1
                    }
                }
            if (receiptId > 0) {
                val shiftManager = ShiftManager()
                shiftManager.getReceiptDetail(receiptId, object : IRestResponse() {
                    public override fun onSuccess(
                        statusCode: Int,
                        headers: Array<out Header>?,
                        byteResponse: ByteArray?
                    ) {
                        // Hidden first so that every success branch, including a bad body, clears
                        // the progress dialog.
                        CommonUtil.hideProgressDialog(progressDialog)
                        if (byteResponse == null) {
                            SnackbarUtil.displaySnackbar(
                                context,
                                HomeActivity.view,
                                "Invalid Response, Try again"
                            )
                            return
                        }
                        try {
                            val charset: Charset = Charset.forName("UTF-8")
                            val jsonString = String(byteResponse, charset)
                            val receiptData: ReceiptData? =
                                Gson().fromJson(jsonString, ReceiptData::class.java)
                            // A null parse, a null body and a parse exception all lead to the same
                            // "Invalid Response" message, and the dialog stays open for another
                            // try.
                            if (receiptData == null) {
                                SnackbarUtil.displaySnackbar(
                                    context,
                                    HomeActivity.view,
                                    "Invalid Response, Try again"
                                )
                                return
                            } else {
                                val homeActivity: HomeActivity? = HomeActivity.homeActivity
                                // The dialog is dismissed only after printing, so on any error the
                                // driver can retry from the same dialog.
                                CommonUtil.printReceipt(homeActivity!!, receiptData)
                                DialogUtil.dismissFragmentDialog(this@SendReceiptDialogFragment)
                                return
                            }
                        } catch (ex: Exception) {
                            SnackbarUtil.displaySnackbar(
                                context,
                                HomeActivity.view,
                                "Invalid Response, Try again"
                            )
                        }
                    }

                    public override fun onFailure(
                        statusCode: Int,
                        headers: Array<out Header>?,
                        responseString: ByteArray?,
                        e: Throwable?
                    ) {
                        // The progress dialog is hidden on failure and the driver is asked to
                        // try again.
                        CommonUtil.hideProgressDialog(progressDialog)
                        SnackbarUtil.displaySnackbar(
                            context,
                            HomeActivity.view,
                            "Request failed, Try again"
                        )
                    }
                })
            } else {
                SnackbarUtil.displaySnackbar(context, HomeActivity.view, "Invalid Receipt ID")
            }
        }
    }


    companion object {
        /**
         * Argument keys shared by getInstance and onViewCreated; they must match for the tour and
         * receipts to arrive.
         */
        private const val TOUR_ID_BUNDLE_KEY = "tourIdBundleKey"
        private const val RECEIPTS_NUMBERS = "RECEIPTS_NUMBERS_BUNDLE_KEY"

        /**
         * Arguments are attached only when tourId is non-null, so a null tourId also drops the
         * receipts: onViewCreated then sees -1 and an empty list, and the dialog offers only the
         * last-receipt SMS path.
         */
        fun getInstance(
            tourId: Int?,
            receipts: ArrayList<ListOfReceiptsResponseModel>
        ): SendReceiptDialogFragment {
            val fragment = SendReceiptDialogFragment()
            tourId?.let {
                val data = Bundle()
                data.putInt(TOUR_ID_BUNDLE_KEY, it)
                // The receipts travel as a JSON string and are parsed back with the same list type
                // in onViewCreated.
                data.putString(RECEIPTS_NUMBERS, Gson().toJson(receipts))
                fragment.arguments = data
            }
            return fragment
        }
    }
}
