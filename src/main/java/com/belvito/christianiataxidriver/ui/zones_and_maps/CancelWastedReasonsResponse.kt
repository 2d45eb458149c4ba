/*
 * Handles the server's reply to a request for reasons. It shows the progress dialog when the call
 * starts and hides it when the call ends either way. On success it decodes the UTF-8 body as a
 * JSON array of Reason objects and hands them, with the isCancelled flag, to the fragment's
 * showCancelDialog. On failure it shows the error message in a dialog on the running activity.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset

/**
 * isCancelled is only passed on, unchanged, to showCancelDialog.
 */
class CancelWastedReasonsResponse(private val pg: TransparentProgressDialog?,
                                  private val fragment: ZonesAndMapsFragment,
                                  private val isCancelled: Boolean
) : IRestResponse() {
    override fun onStart() {
        pg?.show()
    }

    override fun onSuccess(pStatusCode: Int, pHeaders: Array<Header>, pResponse: ByteArray?) {
        // The progress dialog is hidden before parsing, so it closes even when parsing throws.
        CommonUtil.hideProgressDialog(pg)
        try {
            val jsonResponse = String(pResponse!!, Charset.forName("UTF-8"))
            //  Format Json into desired collection
            val gson = Gson()
            val jsonElement = gson.fromJson(jsonResponse, JsonElement::class.java)
            // The body must be a top-level JSON array; an object or a primitive makes asJsonArray
            // throw, so the catch below runs and no dialog appears.
            val reasons = CommonUtil.getArrayFromJson(gson, jsonElement.asJsonArray, Array<Reason>::class.java) as Array<Reason?>
            // The fragment's host activity is cast to HomeActivity; if the fragment is detached,
            // the cast throws and is only logged.
            fragment.showCancelDialog(fragment.activity as HomeActivity, isCancelled, reasons)
        } catch (e: Exception) {
            // Any failure while decoding, parsing or showing the dialog is only logged, so the
            // user sees nothing beyond the closed progress dialog.
            ErrorLogUtil.logError("Exception: Submenuutil Line number 282", e.toString(), e)
        }
    }

    override fun onFailure(pStatusCode: Int, pHeaders: Array<Header>, pResponse: ByteArray?, error: Throwable?) {

        CommonUtil.hideProgressDialog(pg)
        // When the error or its message is null, the dialog text is just "Message : ".
        DialogUtil.showDialog(AppUtils.runningActivity!!,
                "Message : " + (error?.message ?: ""),
                null,
                true,
                true,
                false,
                null)
    }
}
