/*
 * Shows a four-page guide whose pages share one background color and differ only by drawable.
 * Finishing it records a watched event, saves a guide setting and opens the login screen. Page
 * changes are ignored.
 */
package com.belvito.christianiataxidriver.ui.guide

import android.graphics.Color
import android.os.Bundle

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.util.PrefsUtil

class GuideActivity : TutorialActivity() {

    companion object {
        const val GUIDE_KEY = "GUIDE_KEY_SHOWN_FOR_VERSION_CODE"
    }

    override fun getClassName() = GuideActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The color is parsed once and reused by all four steps.
        val color = Color.parseColor("#ababab")
        addFragment(Step.Builder().setBackgroundColor(color).setDrawable(R.drawable.guide1).build())
        addFragment(Step.Builder().setBackgroundColor(color).setDrawable(R.drawable.guide2).build())
        addFragment(Step.Builder().setBackgroundColor(color).setDrawable(R.drawable.guide3).build())
        addFragment(Step.Builder().setBackgroundColor(color).setDrawable(R.drawable.guide4).build())

        setPrevText(getString(R.string.previous))
    }

    /**
     * Page position changes need no handling here, so the override is empty.
     */
    override fun currentFragmentPosition(position: Int) {}

    /**
     * The base class's finish logic runs first. Only then is the event recorded, the setting saved
     * and the login screen started.
     */
    override fun finishTutorial() {
        super.finishTutorial()
        ClickListener.recordEvent("", getClassName(), TapStreamEnums.GuideActivityScreen.GUIDE_WHATS_NEW_WATCHED.name)
        PrefsUtil.saveShowGuide(51)

        startActivity(LoginActivity.getLoginActivityIntent(this, true))
    }
}
