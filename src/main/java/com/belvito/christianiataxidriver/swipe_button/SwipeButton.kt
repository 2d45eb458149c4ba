package com.belvito.christianiataxidriver.swipe_button

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belvito.christianiataxidriver.R

/**
 * A button that acts only when its knob is dragged from the left end to the right end, so that a
 * stray tap cannot finish a tour or send a payment. Reaching the end makes it active and calls
 * the listeners; toggleState() turns it back (the callers do so once they have handled the swipe).
 */
class SwipeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val centerText = TextView(context)
    private val knob = View(context)
    private var active = false
    private var downX = 0f
    private var onActiveListener: OnActiveListener? = null
    private var onStateChangeListener: OnStateChangeListener? = null

    init {
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        setBackgroundResource(R.drawable.corner_radius_background)
        centerText.setTextColor(Color.WHITE)
        centerText.gravity = Gravity.CENTER
        addView(centerText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        knob.setBackgroundResource(R.drawable.bg_green_button)
        addView(knob, LayoutParams(minimumHeight, LayoutParams.MATCH_PARENT))
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let { setText(it) }
    }

    fun setText(text: String) {
        centerText.text = text
    }

    fun setOnActiveListener(listener: OnActiveListener) {
        onActiveListener = listener
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        onStateChangeListener = listener
    }

    fun isActive(): Boolean = active

    /** Flips the button between its active (knob at the right end) and inactive state. */
    fun toggleState() {
        if (active) reset() else activate()
    }

    private fun activate() {
        active = true
        knob.translationX = (width - knob.width).coerceAtLeast(0).toFloat()
        onStateChangeListener?.onStateChange(true)
        onActiveListener?.onActive()
    }

    private fun reset() {
        active = false
        knob.translationX = 0f
        onStateChangeListener?.onStateChange(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || active) return false
        val end = (width - knob.width).coerceAtLeast(1).toFloat()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (event.x > knob.width + knob.translationX) return false
                downX = event.x
            }
            MotionEvent.ACTION_MOVE -> knob.translationX = (event.x - downX).coerceIn(0f, end)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (event.x - downX >= end * 0.85f) activate() else knob.translationX = 0f
        }
        return true
    }
}
