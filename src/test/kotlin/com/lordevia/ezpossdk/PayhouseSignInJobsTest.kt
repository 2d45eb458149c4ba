package com.lordevia.ezpossdk

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.StandInDevice
import com.google.gson.JsonParser
import com.lordevia.PayhouseCardJobs
import com.lordevia.ezcorelib.eezee.model.OfflineTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The payment-house SDK's sign-in, which the app's payment screen starts before the SDK's first screen (the data file's second
 * vehicle, see PayhouseCardJobs): the pay hub checks the terminal user's password; a merchant with offline transactions gets
 * the SDK's offline module, whose stored transactions the SDK then queries and uploads.
 */
class PayhouseOfflineSignInJobTest : PayhouseCardJobs() {
    init {
        // the pay hub's data file, with offline transactions for the merchant
        val data = JsonParser.parseString(File("stubs/standin/payhouse/payhouse-data.json").readText()).asJsonObject
        data.getAsJsonArray("Merchants")[0].asJsonObject.addProperty("EzPosOfflineTransactionsEnabled", true)
        System.setProperty("payhouse.data", File.createTempFile("payhouse-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }.path)
    }

    @Test
    fun aSignInForAMerchantWithOfflineTransactionsEnablesTheOfflineModuleWhoseQueryAnswers() {
        pay("TT card")
        assertTrue("the sign-in completes: the SDK's card-read screen starts", StandInDevice.pump {
            generateSequence { shadowOf(home).nextStartedActivityForResult }.any { it.intent.component?.className == ReadCardActivity::class.java.name }
        })
        assertTrue(EzSession.getInstance(home).isOfflineModuleEnabled)

        var received: List<OfflineTransaction>? = null
        var result: Pair<Boolean, String?>? = null
        PaymentSdk.getInstance().setOfflineReceiveCallback { received = it }
        PaymentSdk.getInstance().setOfflineProcessCallback { status, message -> result = status to message }
        assertTrue(PaymentSdk.getInstance().queryOfflineTransactions())
        assertTrue(StandInDevice.pump { result != null })
        // none stored yet: the list is empty, an empty batch is not uploaded, and nothing pending is no failure
        assertEquals(emptyList<OfflineTransaction>(), received)
        assertEquals(true to null, result)
    }
}

class PayhouseWrongPasswordJobTest : PayhouseCardJobs() {
    @Test
    fun aWrongPayHubPasswordIsRefusedWithTheAppsMessage() {
        System.setProperty("payhouse.password", "not-the-terminal-pw")
        pay("TT card")
        assertTrue(StandInDevice.pump { ShadowToast.getTextOfLatestToast() == home.getString(R.string.t_failed) + " (203)" })
        assertFalse(EzPosUtils.isConfigured(home))
    }
}
