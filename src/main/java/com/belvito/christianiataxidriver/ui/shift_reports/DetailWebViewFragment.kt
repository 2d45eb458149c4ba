/*
 * Shows a single web page, such as a shift report receipt, inside a WebView with a title bar and a
 * back arrow. getInstance packs the URL and title into the fragment arguments as JSON, and
 * onViewCreated reads them back. It then applies dark styling when night mode is on, configures
 * the WebView and loads the page. WebViewCustomClient shows the shared progress dialog while a
 * page loads and sends every link the page tries to follow to an external app instead of the
 * WebView.
 */
package com.belvito.christianiataxidriver.ui.shift_reports

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.gson.Gson

class DetailWebViewFragment : BaseFragment(R.layout.layout_shiftreport_details) {

    private var progressDialog: TransparentProgressDialog? = null
    /**
     * Set through setRedirectionCallback; while it is null the back arrow does nothing.
     */
    var redirections: HomeActivityRedirections? = null
    private var argsModel: DetailWebViewFragmentArgsModel? = null

    companion object {
        private const val ARGS_MODEL_KEY = "ARGS_MODEL_KEY"
        fun getInstance(argsModel: DetailWebViewFragmentArgsModel): DetailWebViewFragment {
            val detailWebViewFragment = DetailWebViewFragment()
            val bundle = Bundle()
            // The model is stored as a JSON string in the Bundle, and onViewCreated parses it back
            // with the same key.
            bundle.putString(ARGS_MODEL_KEY, Gson().toJson(argsModel))
            detailWebViewFragment.arguments = bundle
            return detailWebViewFragment;
        }
    }

    fun setRedirectionCallback(redirections: HomeActivityRedirections?) {
        this.redirections = redirections
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isNightMode = AppUtils.isNightMode()
        if (isNightMode) {
            // Forced dark rendering is applied only where the WebView supports it, but the dark
            // background below is set in night mode either way.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(
                    requireView().findViewById<WebView>(R.id.webview_shift_report)
                        .getSettings(), WebSettingsCompat.FORCE_DARK_ON
                )
            }
            requireView().findViewById<WebView>(R.id.webview_shift_report)
                .setBackgroundColor(Color.parseColor("#1d2939"))
        }
        progressDialog = CommonUtil.getProgressDialog()

        // A missing or empty argument skips loading entirely, leaving the WebView blank and the
        // title as laid out, though the back arrow is still wired.
        val stringModel = arguments?.getString(ARGS_MODEL_KEY) ?: ""
        if (stringModel.isNotEmpty()) {
            argsModel = Gson().fromJson<DetailWebViewFragmentArgsModel>(
                stringModel,
                DetailWebViewFragmentArgsModel::class.java
            )
            // The client is attached before loadUrl so the first page load already reaches
            // onPageStarted and shows the progress dialog.
            setWebViewSettings()
            view.findViewById<WebView>(R.id.webview_shift_report)
                .loadUrl(argsModel!!.webViewUrl)
            view.findViewById<TextView>(R.id.tv_sr_detail_sid)
                .text = argsModel!!.title
        }

        requireView().findViewById<ImageView>(R.id.back_arrow_sr_detail)
            .setOnClickListener {
                redirections?.returnBackFromWebView()
            }
    }

    private fun setWebViewSettings() {
        requireView().findViewById<WebView>(R.id.webview_shift_report)
            .getSettings().setAllowFileAccess(true)
        requireView().findViewById<WebView>(R.id.webview_shift_report)
            .setOverScrollMode(View.OVER_SCROLL_NEVER)
        requireView().findViewById<WebView>(R.id.webview_shift_report)
            .webViewClient = WebViewCustomClient()
    }

    inner class WebViewCustomClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true for every request keeps the WebView on the loaded page, and each link
            // is handed to whatever app handles ACTION_VIEW for that URI.
            val link = request?.url.toString()
            view?.context.let {
                view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            return true
        }

        /**
         * Runs for each page load and is paired with onPageFinished, which hides the same dialog.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progressDialog?.show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            CommonUtil.hideProgressDialog(progressDialog)
        }

    }
}
