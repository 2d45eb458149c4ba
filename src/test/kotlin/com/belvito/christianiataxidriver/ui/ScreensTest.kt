/*
 * Inflates layouts through their generated binding classes in a themed activity. For each view it
 * checks, it asserts that the binding's field is the very view object found by id in the inflated
 * tree, including views brought in from an included layout.
 */
package com.belvito.christianiataxidriver.ui

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.databinding.ActivityHomeNewBinding
import com.belvito.christianiataxidriver.databinding.FragmentSpotPickTourBinding
import com.belvito.christianiataxidriver.databinding.ItemAddressPointBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens' layouts as the checked-in data-binding classes read them. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Each call builds a fresh, not yet created activity. AppTheme is set before
     * LayoutInflater.from, so the inflater's context resolves the layouts' theme attributes.
     */
    private fun inflater(): LayoutInflater {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        activity.setTheme(R.style.AppTheme)
        return LayoutInflater.from(activity)
    }

    @Test
    fun homeShellBindsItsPanelsDrawerAndTheIncludedActionBar() {
        val binding = ActivityHomeNewBinding.inflate(inflater())
        // The layout's top element is the drawer itself, so the binding's root and its
        // drawerLayout field are one object.
        assertSame(binding.root, binding.drawerLayout)
        assertEquals(R.id.bodyLeftFrame, binding.bodyLeftFrame.id)
        assertEquals(R.id.bodyRightFrame, binding.bodyRightFrame.id)
        // assertSame checks identity, not only equal ids: the field must be the exact view the
        // tree returns.
        assertSame(binding.navView, binding.root.findViewById(R.id.nav_view))
        // the action bar comes from its own layout, bound through its own binding
        assertSame(binding.actionBarCustom.driverName, binding.root.findViewById(R.id.driverName))
        // findViewById returns the first match in the tree, so a match also shows that no other
        // view in the shell takes these ids first.
        assertSame(binding.actionBarCustom.bodyVideoFrame, binding.root.findViewById(R.id.bodyVideoFrame))
    }

    @Test
    fun tourPanelAndItsWayPointRowsBindTheirViews() {
        val panel = FragmentSpotPickTourBinding.inflate(inflater())
        assertSame(panel.rvListOfWayPoints, panel.root.findViewById(R.id.rvListOfWayPoints))
        assertSame(panel.btnStopTourSpot, panel.root.findViewById(R.id.btnStopTourSpot))
        // The row is inflated alone with no parent, as its own layout.
        val row = ItemAddressPointBinding.inflate(inflater())
        assertSame(row.tvPlaceName, row.root.findViewById(R.id.tvPlaceName))
    }
}
