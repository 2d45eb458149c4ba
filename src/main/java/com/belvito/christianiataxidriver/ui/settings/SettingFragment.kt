/*
 * Runs the driver's settings screen. When the view is created it sets up the version label, a
 * two-entry language spinner and a dark-mode checkbox, and shows or hides buttons based on the
 * payment SDK type and the taximeter flow. The log-file email subject and body are built in
 * onViewCreated from stored driver, booking, tour and taximeter data, and passed to
 * LogFile.openFolder when the share button is tapped. Choosing another language saves it, applies
 * the locale to the activity and restarts the app shortly after. onDestroyView drops the country
 * list and adapter, and the next onViewCreated builds them again.
 */
package com.belvito.christianiataxidriver.ui.settings

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.CountriesSettingAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.enums.VehiclePaymentSdkEnum
import com.belvito.christianiataxidriver.models.Country
import com.belvito.christianiataxidriver.taximeter.LogFile
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.CCPaymentNewSdk
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import timber.log.Timber

class SettingFragment : BaseFragment(R.layout.settings_layout) {

    /**
     * Nullable because onDestroyView sets it to null; onViewCreated puts a new list in place
     * before the adapter reads it.
     */
    private var countryList: ArrayList<Country>? = arrayListOf()
    private var countryAdapter: CountriesSettingAdapter? = null
    /**
     * Empty until onViewCreated fills it; the share button's listener reads these two fields.
     */
    var body: String = ""
    var eSubject: String= ""


    companion object {
        fun getInstance() = SettingFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both strings are a snapshot taken when the view is created, so the email does not show
        // later changes to the driver, booking or tour until the view is made again.
        body = getEmailBody()
        eSubject = getSubject()

        val packageInfo = (activity as HomeActivity).packageManager.getPackageInfo(
            (activity as HomeActivity).packageName,
            0
        )
        // Joins versionName and versionCode, e.g. "2.3" and 45 give "2.3(45)".
        var versionString: String =
            packageInfo.versionName.toString() + "(" + packageInfo.versionCode + ")"
        // Debuggable builds also add the build type name in parentheses after the version.
        if (BuildUtils.isBuildDebuggable()) {
            view?.findViewById<TextView>(R.id.settingVersion)?.text =
                getString(R.string.app_version) + ": " + versionString + " (" + BuildUtils.getCurrentBuildTypeName() + ")"
        } else {
            view?.findViewById<TextView>(R.id.settingVersion)?.text =
                getString(R.string.app_version) + ": " + versionString
        }
        // A fresh list for each view: onDestroyView releases the last one (back from change password, the view is made again).
        countryList = arrayListOf()
        // The saved language is listed first, so position 0 always has the saved id and choosing
        // it counts as no change. Id 1 is the English entry and id 2 the Norwegian one; any saved
        // value other than 1 puts Norwegian first.
        if (PrefsUtil.getLanguage() == 1) {
            countryList?.add(Country(1, R.drawable.england, getString(R.string.spinner_en)))
            countryList?.add(
                Country(
                    2,
                    R.drawable.norway,
                    getString(R.string.spinner_no)
                )
            )
        } else {
            countryList?.add(
                Country(
                    2,
                    R.drawable.norway,
                    getString(R.string.spinner_no)
                )
            )
            countryList?.add(
                Country(
                    1,
                    R.drawable.england,
                    getString(R.string.spinner_en)
                )
            )
        }
        countryAdapter = CountriesSettingAdapter(context, countryList)
        view.findViewById<Spinner>(R.id.select_language)!!.adapter = countryAdapter
        view.findViewById<Spinner>(R.id.select_language)!!.isSelected = false
        // Selects the saved language (position 0), with animation.
        view.findViewById<Spinner>(R.id.select_language)!!.setSelection(0, true)

        // The terminal settings row is shown only for the HIPS payment SDK.
        if (Constant.paymentSdkType == VehiclePaymentSdkEnum.HIPS) {
            view?.findViewById<LinearLayout>(R.id.llOpenTerminalSettingsParent)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.llOpenTerminalSettingsParent)?.visibility =
                View.GONE
        }

        // The share-log button is shown only in the isAlberenMeterFlow flow.
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            view?.findViewById<Button>(R.id.shareLogFile)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<Button>(R.id.shareLogFile)?.visibility =
                View.GONE
        }
        // The stored state is set before the listener is attached, so this initial isChecked does
        // not call switchDarkMode.
        view.findViewById<AppCompatCheckBox>(R.id.darkModeSwtich)!!.isChecked = PrefsUtil.getDarkModeState()

        view.findViewById<AppCompatCheckBox>(R.id.darkModeSwtich)!!.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.switchDarkMode(isChecked)
        })
        view.findViewById<Spinner>(R.id.select_language)!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Compares the stored id with the chosen entry's id. For example, with 2 saved
                    // and English (id 1) chosen, it saves 1, records "1", overrides the activity
                    // configuration and restarts after 500 ms. Choosing the saved entry only
                    // records the event with an empty label.
                    if (PrefsUtil.getLanguage() != countryList?.get(position)?.id!!) {
                        Timber.e("before language changed %s", PrefsUtil.getLanguage())
                        PrefsUtil.saveLanguage(countryList?.get(position)?.id!!)
                        Timber.e("after language changed %s", PrefsUtil.getLanguage())
                        ClickListener.recordEvent(
                            PrefsUtil.getLanguage().toString(),
                            screenName, TapStreamEnums.GlobalEventsEnum.LANGUAGE_CHANGED.name
                        )
                        // Applies the new locale to the current activity; the delayed restart
                        // below then carries it across the app.
                        AppUtils.overrideLocalConfiguration(activity!!)
                        // Restart shortly after so the new locale is applied app-wide
                        Handler().postDelayed(
                            { AppUtils.restartApplication() },
                            500
                        )

                    } else {
                        ClickListener.recordEvent(
                            "",
                            screenName, TapStreamEnums.GlobalEventsEnum.LANGUAGE_CHANGED.name
                        )
                    }


                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }


        // Goes to reset password through rightPanelRedirection; if that is null, the tap only
        // records the event.
        view.findViewById<TextView>(R.id.resetTitle)!!.setOnClickListener(
            object : ClickListener(
                "",
                screenName,
                TapStreamEnums.SettingFragment.CHANGE_PASSWORD_CLICKED.name
            ) {
                override fun onClickCallback(v: View?) {
                    rightPanelRedirection?.redirectToResetPassword()

                }
            }
        )


        view.findViewById<ImageView>(R.id.backArrowSettings)!!.setOnClickListener(

            object : ClickListener(
                "", screenName, TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name
            ) {
                override fun onClickCallback(v: View?) {
                    // With more than one back-stack entry it pops the top one at once; with one
                    // entry or none it goes to the zone and maps screen.
                    if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 1) {
                        activity?.supportFragmentManager?.popBackStackImmediate()
                    } else
                        rightPanelRedirection?.redirectToZoneAndMaps(null)
                }
            })

        view?.findViewById<Button>(R.id.btnOpenTerminalSettings)?.let {
            it.setOnClickListener(
                object : ClickListener(
                    "", screenName, TapStreamEnums.SettingFragment.OPEN_TERMINAL_SETTINGS_CLICKED.name
                ) {
                    override fun onClickCallback(v: View?) {
                        // Opens the card terminal's own settings through CCPaymentNewSdk, but only
                        // when the host is a HomeActivity.
                        if (requireActivity() is HomeActivity) {
                            CCPaymentNewSdk(requireActivity() as HomeActivity).openSettings()
                        }
                    }
                }
            )
        }
        view?.findViewById<Button>(R.id.shareLogFile)?.let {
            it.setOnClickListener(
                object : ClickListener(
                    "", screenName, TapStreamEnums.SettingFragment.OPEN_TERMINAL_SETTINGS_CLICKED.name
                ) {
                    override fun onClickCallback(v: View?) {
                        // Hands the subject and body built in onViewCreated to the log-folder
                        // share, addressed to the support mailbox.
                        LogFile.openFolder("support@support.example",eSubject, body,requireActivity() as Activity)

                    }
                }
            )
        }

    }

    /**
     * Builds "Key : value" lines, each ending in a newline. Driver name, driver id and tenant id
     * appear only when a driver object is stored, and tenant id only when its auth token is
     * non-empty. Vehicle id and loyvehaver number appear when there is a vehicle id; otherwise the
     * device unique id is added if AppUtils.runningActivity is non-null. First and last name are
     * joined without a space.
     */
    private fun getEmailBody():String {

        val sb = StringBuilder()

        var vehicleId: Int? = null
        var bookingId: Int? = null
        val currentDriver = PrefsUtil.getDriverObject()
        if (currentDriver != null) {
            // vehicleId stays null without a driver, so the vehicle lines below are skipped.
            vehicleId = currentDriver.vehicleId
            sb.append("Driver Name : " + currentDriver.firstName + currentDriver.lastName)
            sb.append("\n")
            sb.append("Driver Id : " + currentDriver.driverId)
            sb.append("\n")
            if(!currentDriver.authToken.isNullOrEmpty()) {
                sb.append("Tenant_Id : " + currentDriver.tenantId)
                sb.append("\n")
            }

        }
        if (vehicleId != null) {

            sb.append("VehicleId : $vehicleId")
            sb.append("\n")

            sb.append("Loyvehaver No : " + currentDriver?.loyvehaverNumber)
            sb.append("\n")

        } else if (AppUtils.runningActivity != null) {
            sb.append("DeviceUniqueId : " + ConfigUtil.getDeviceUniqueId(AppUtils.runningActivity))
            sb.append("\n")
        }

        val bookingOfferModel: BookingOfferModel? = PrefsUtil.getBookingOffered()
        // The booking id comes only from a stored booking offer that has a non-null bookingId.
        if (bookingOfferModel != null && bookingOfferModel.bookingId != null)
            bookingId = bookingOfferModel.bookingId

        if (bookingId != null) {
            sb.append("BookingId : $bookingId")
            sb.append("\n")
        }

        // The tour id is added only while TourUtils reports a started trip.
        if (TourUtils.isTripStarted) {
            sb.append("TourId : " + PrefsUtil.getTourId())
            sb.append("\n")
        }

        // Date-time, OS, app version, source and meter flow type are always present, so the body
        // is never empty.
        val dateTimeWithOffSet = DateTimeUtil.getDateTimeForApiAsString()
        sb.append("DateTimeWithOffset : $dateTimeWithOffSet")
        sb.append("\n")
        val taximeterConfigs = PrefsUtil.getTaximeterConfigs()
        // Taximeter and printer versions are added together, only when the stored config has a
        // non-empty version.
        if (!taximeterConfigs?.version.isNullOrEmpty()) {
            sb.append("TaximeterVersionCode : " + taximeterConfigs?.version)
            sb.append("\n")

            sb.append("Printer-Version : " + taximeterConfigs?.printerVersion)
            sb.append("\n")

        }


        val operatingSystem = Build.VERSION.SDK_INT

        sb.append("Os-Version : $operatingSystem")
        sb.append("\n")

        // requireActivity is fine here because this runs from onViewCreated, while the fragment is
        // attached.
        sb.append("App-Version : " + requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionCode)
        sb.append("\n")
        sb.append("Source : DriverTab-Android")
        sb.append("\n")

        sb.append("MeterFlowType : " + TaxiMeterUtil.flowType.value)
        sb.append("\n")

        return sb.toString()
        }

    /**
     * Single-line subject. For example, driverId 7, names "F" and "L", vehicle 12 and loyvehaver
     * "X" give "Log File - DId 7 - FL - VId 12 - loyver # X". With no stored driver it returns an
     * empty string.
     */
    private fun getSubject():String{
        val sb = StringBuilder()

        var vehicleId: Int? = null

        val currentDriver = PrefsUtil.getDriverObject()
        if (currentDriver != null) {
            vehicleId = currentDriver.vehicleId
            sb.append("Log File - DId " + currentDriver.driverId)
            sb.append(" - " + currentDriver.firstName + currentDriver.lastName)
        }
        if (vehicleId != null) {

            sb.append(" - VId $vehicleId")
            sb.append(" - loyver # " + currentDriver?.loyvehaverNumber)
        }
        return sb.toString()
    }

    /**
     * Frees the list and adapter tied to the destroyed view; onViewCreated makes new ones if the
     * view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countryList?.clear()
        countryList = null
        countryAdapter = null


    }
}
