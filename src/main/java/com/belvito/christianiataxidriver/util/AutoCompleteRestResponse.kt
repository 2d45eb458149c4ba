/*
 * Parses a business lookup response into a list of BusinessNoResult entries and hands it to the
 * AutoCompleteResponse callback. The body is decoded as UTF-8 and read as a JSON array. Each
 * element gives Name, Number, Id and an optional ScanReceipt, and the built list is also stored in
 * CommonUtil.businessNoResultArrayList. A parse exception and an HTTP failure both report an empty
 * list through onSuccess, so callers never get an error callback. The progress dialog is dismissed
 * before anything else on both paths.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.AutoCompleteResponse
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog

import cz.msebera.android.httpclient.Header

import java.nio.charset.Charset

import org.json.JSONArray

import timber.log.Timber

class AutoCompleteRestResponse(
    private val pg: TransparentProgressDialog?,
    private val autoCompleteResponse: AutoCompleteResponse?
) :
    IRestResponse() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?) {
        pg?.dismiss()
        try {
            val utf8 = Charset.forName("UTF-8")
            // A null body throws here and falls into the catch, so the callback gets an empty
            // list.
            val response = String(responseBytes!!, utf8)
            Timber.e("business service response is %s", response)
            val businessArray = JSONArray(response)
            Timber.e("array length" + businessArray.length().toString())
            // The shared list is replaced before filling, so entries from an earlier response
            // never carry over; if parsing fails partway it keeps only the entries read so far.
            CommonUtil.businessNoResultArrayList = ArrayList()
            val businessArrayCount = businessArray.length()
            if (businessArrayCount > 0) {
                for (i in 0 until businessArrayCount) {
                    val jsonObject = businessArray.getJSONObject(i)
                    // A missing Name, Number or Id throws and drops the whole response, not just
                    // this element.
                    val name = jsonObject.getString("Name")
                    val number = jsonObject.getString("Number")
                    val id = jsonObject.getInt("Id")
                    // ScanReceipt is optional and defaults to true
                    var scanReceipt = true
                    try {
                        scanReceipt = jsonObject.getBoolean("ScanReceipt")
                    } catch (e: Exception) {
                    }
                    val businessObj = BusinessNoResult(name, number, id, scanReceipt)
                    CommonUtil.businessNoResultArrayList.add(businessObj)
                }
            }
            autoCompleteResponse?.onSuccess(CommonUtil.businessNoResultArrayList)
        } catch (e: Exception) {
            autoCompleteResponse?.onSuccess(ArrayList())
            Timber.e("business service Exp %s", e.toString())
            e.printStackTrace()
            ErrorLogUtil.logError("Exception: business service", e.toString(), e)
        }
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseBytes: ByteArray?,
        error: Throwable?
    ) {
        pg?.dismiss()
        // An HTTP failure is reported as an empty result, the same as a response with no matches.
        autoCompleteResponse?.onSuccess(ArrayList())
    }
}
