/*
 * Base for the app's fragments: it inflates the layout resource given in the constructor and logs
 * a screen view to Firebase Analytics once the view exists. It also holds optional left and right
 * panel redirection handlers, which callers set and which are cleared when the view is destroyed.
 * Both screen and class names come from the runtime subclass's simple name.
 */
package com.belvito.christianiataxidriver.base_classes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.LeftPanelRedirections

/**
 * This abstract class always extends fragment class
 */
abstract class BaseFragment(private val layoutResId: Int, private val parentClickable: Boolean? = true) : Fragment() {

    /**
     * Uses the runtime class, so each subclass reports its own name, e.g. a subclass named
     * TourFragment gives "TourFragment".
     */
    fun getScreenName(): String = this.javaClass.simpleName

    /** The screen name in property form, as the Kotlin screens read it. */
    @get:JvmName("screenNameProperty")
    val screenName: String get() = getScreenName()

    private var leftPanelRedirection: LeftPanelRedirections? = null
    internal var rightPanelRedirection: HomeActivityRedirections? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(this.layoutResId, container, false).apply {
            // When parentClickable is true, which is the default, the root consumes every touch so
            // taps do not pass through to views lying under this fragment.
            if(parentClickable == true)
                setOnTouchListener { _, _ ->
                    true // the listener consumes the event
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalyticsUtil.logScreenRedirection(this.javaClass.simpleName)
    }

    fun setLeftPanelRedirection(leftPanelRedirection: LeftPanelRedirections?) {
        this.leftPanelRedirection = leftPanelRedirection
    }

    fun setRightPanelRedirection(homeActivityRedirection: HomeActivityRedirections?) {
        this.rightPanelRedirection = homeActivityRedirection
    }

    fun getClassName(): String = getScreenName()

    /**
     * Renamed because of the same JVM signature clash as screenName, here with getClassName().
     */
    @get:JvmName("classNameProperty")
    val className: String get() = getScreenName()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the references keeps the fragment from holding the handlers after its view is
        // gone.
        this.leftPanelRedirection = null
        this.rightPanelRedirection = null
    }
}
