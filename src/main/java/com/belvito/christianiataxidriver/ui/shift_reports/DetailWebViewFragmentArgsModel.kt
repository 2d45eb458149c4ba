/*
 * Carries the URL and title that DetailWebViewFragment loads and shows.
 */
package com.belvito.christianiataxidriver.ui.shift_reports

data class DetailWebViewFragmentArgsModel(val webViewUrl:String, val title:String)
