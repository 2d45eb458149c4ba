/*
 * Hosts the SDK's screens in one activity. It reads an integer navigation target and a request
 * object from the launching intent's extras, then installs the navigation graph with both passed
 * as start arguments. An unknown or missing target, or an IllegalStateException during setup,
 * closes the activity. A payment launch without a request instead returns a Failed transaction
 * result with RESULT_OK, so the caller sees the failure through the normal result path.
 */
package com.obdatra.sdk.hips.ui.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.HipsUiNonPayment
import com.obdatra.sdk.core.internal.result.HipsUiSettings
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.R
import com.rollbar.android.Rollbar

internal class HipsUiMainActivity : AppCompatActivity() {

    /**
     * Keys and target codes for the intent extras; each target selects one branch in onCreate, and
     * RESULT_KEY names the extra holding a returned result.
     */
    companion object {
        const val NAVIGATION_KEY = "com.obdatra.sdk.hips.ui.internal:navigation"
        const val NAVIGATION_TARGET_PAYMENT = 1001
        const val NAVIGATION_TARGET_SETTINGS = 2002
        const val NAVIGATION_TARGET_IN_PROGRESS = 3003
        const val NAVIGATION_TARGET_NON_PAYMENT_MAG_SWIPE = 4004
        const val NAVIGATION_TARGET_SETTINGS_DIALOG = 5005
        const val REQUEST_KEY = "com.obdatra.sdk.hips.ui.internal:request"
        const val RESULT_KEY = "com.obdatra.sdk.hips.ui.internal:result"
    }

    /**
     * Looked up lazily from HipsSdkUi.instance on the first log call.
     */
    val logger: Logger by lazy { HipsSdkUi.instance.logger }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log("HipsUiMainActivity", "onCreate")

        // Runs on every creation of the activity, including recreation after configuration
        // changes.
        Rollbar.init(this)

        setContentView(R.layout.activity_hips_sdk_ui_main)

        // Bundle.getInt returns 0 for a missing key, so this is null only when the intent or its
        // extras are null; an absent key becomes 0 and falls to the else branch.
        val navigationTarget = intent?.extras?.getInt(NAVIGATION_KEY)

        try {
            // Example: extras holding 2002 take the settings branch, where a missing request puts
            // null into the graph arguments; 5005 goes through navigateToSettings instead.
            when {
                navigationTarget == null -> {
                    logger.log("HipsUiMainActivity", "No navigation target found for $navigationTarget")
                    finish()
                }
                navigationTarget == NAVIGATION_TARGET_PAYMENT -> {
                    navigateToPayment(intent, navigationTarget)
                }
                navigationTarget == NAVIGATION_TARGET_SETTINGS -> {
                    // The settings menu request may be absent; the nullable cast lets the graph
                    // start without one.
                    val menuRequest = intent.extras?.get(REQUEST_KEY) as HipsUiSettings.Request.Menu?
                    findNavController(R.id.navHostFragment).setGraph(
                            R.navigation.hips_sdk_ui_nav_graph,
                            bundleOf(
                                    REQUEST_KEY to menuRequest,
                                    NAVIGATION_KEY to navigationTarget
                            )
                    )
                }
                navigationTarget == NAVIGATION_TARGET_IN_PROGRESS -> {
                    val inProgressRequest = intent.extras?.get(REQUEST_KEY) as HipsUiTransaction.Request?
                    findNavController(R.id.navHostFragment).setGraph(
                            R.navigation.hips_sdk_ui_nav_graph,
                            bundleOf(
                                    REQUEST_KEY to inProgressRequest,
                                    NAVIGATION_KEY to navigationTarget
                            )
                    )
                }
                navigationTarget == NAVIGATION_TARGET_NON_PAYMENT_MAG_SWIPE -> {
                    val magSwipeRequest = intent.extras?.get(REQUEST_KEY) as HipsUiNonPayment.Request?
                    findNavController(R.id.navHostFragment).setGraph(
                            R.navigation.hips_sdk_ui_nav_graph,
                            bundleOf(
                                    REQUEST_KEY to magSwipeRequest,
                                    NAVIGATION_KEY to navigationTarget
                            )
                    )
                }
                navigationTarget == NAVIGATION_TARGET_SETTINGS_DIALOG -> {
                    navigateToSettings(intent, navigationTarget)
                }
                else -> {
                    logger.log("HipsUiMainActivity", "No navigation target found for $navigationTarget")
                    finish()
                }
            }
        } catch (e: IllegalStateException) {
            logger.log("HipsUiMainActivity", "No navigation target found for $navigationTarget")
            finish()
        }
    }

    /**
     * Up navigation is delegated to the navigation controller of the host fragment.
     */
    override fun onSupportNavigateUp() = Navigation.findNavController(this, R.id.navHostFragment).navigateUp()

    /**
     * Only target 1001 comes here; the request is required, unlike the nullable requests in the
     * other branches.
     */
    private fun navigateToPayment(intent: Intent, navigationTarget: Int) {
        val paymentRequest = intent.extras?.get(REQUEST_KEY) as HipsUiTransaction.Request?

        if (paymentRequest == null) {
            // Wraps a TECHNICAL_ERROR HipsException in a Failed result, so the caller gets an
            // explained failure rather than a cancel.
            val finalResult: HipsUiTransaction.Result? = HipsUiTransaction.Result.Failed(
                    HipsException(
                            HipsDeclineErrorCode.TECHNICAL_ERROR,
                            "HipsUiMainActivity onCreate: Could not find HipsUiTransaction.Request bundle"
                    )
            )

            val resultIntent = Intent()
            resultIntent.putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to finalResult))
            // RESULT_OK is used even for this failure; the outcome is carried by the result extra,
            // not by the result code.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            findNavController(R.id.navHostFragment).setGraph(
                    R.navigation.hips_sdk_ui_nav_graph, bundleOf(
                    REQUEST_KEY to paymentRequest,
                    NAVIGATION_KEY to navigationTarget
            )
            )
        }
    }

    private fun navigateToSettings(intent: Intent, navigationTarget: Int) {
        // Expects a whole HipsUiSettings under REQUEST_KEY with a non-null cast, unlike the
        // settings branch, which reads a nullable Request.Menu.
        val settingsRequest = intent.extras?.get(REQUEST_KEY) as HipsUiSettings

        findNavController(R.id.navHostFragment).setGraph(
                R.navigation.hips_sdk_ui_nav_graph, bundleOf(
                REQUEST_KEY to settingsRequest,
                NAVIGATION_KEY to navigationTarget

        )
        )
    }
}
