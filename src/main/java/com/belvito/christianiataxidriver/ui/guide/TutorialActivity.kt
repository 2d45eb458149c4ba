/*
 * The whole screen is built in code: a vertical page with the title, the image, the text and a row
 * of two buttons. Subclasses call addFragment after super.onCreate, so the first show waits for
 * onPostCreate, by which time the steps exist. Only the current index survives a restart: it is
 * saved in the bundle and restored before the first show. Every page change goes through show(),
 * which clamps the index, redraws the views and reports the index to currentFragmentPosition.
 */
package com.belvito.christianiataxidriver.ui.guide

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity

/**
 * A page-by-page tutorial. Subclasses add their steps with addFragment in onCreate; the user moves
 * with the previous / next buttons, and next on the last step calls finishTutorial(). Each page
 * change is reported through currentFragmentPosition.
 */
abstract class TutorialActivity : BaseActivity(), CurrentFragmentListener {

    private val steps = ArrayList<Step>()
    private var position = 0
    private lateinit var page: LinearLayout
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var content: TextView
    private lateinit var prev: Button
    private lateinit var next: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch this is 0. A saved index larger than the current step list is later
        // clamped by show().
        position = savedInstanceState?.getInt(POSITION) ?: 0
        page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
        title = TextView(this).apply { gravity = Gravity.CENTER; textSize = 22f }
        image = ImageView(this)
        content = TextView(this).apply { gravity = Gravity.CENTER }
        // On the first page position - 1 is -1, and show clamps it back to 0. The button is also
        // disabled there.
        prev = Button(this).apply { setOnClickListener { show(position - 1) } }
        // With 3 steps, positions 0 and 1 advance and position 2 calls finishTutorial(). With no
        // steps, size - 1 is -1, so the first click finishes at once.
        next = Button(this).apply { setOnClickListener { if (position < steps.size - 1) show(position + 1) else finishTutorial() } }
        val buttons = LinearLayout(this).apply { addView(prev); addView(next) }
        page.addView(title)
        // A height of 0 with weight 1 makes the image take all vertical space left over by the
        // title, the text and the buttons.
        page.addView(image, LinearLayout.LayoutParams(0, 0, 1f).apply { width = LinearLayout.LayoutParams.MATCH_PARENT })
        page.addView(content)
        page.addView(buttons)
        setContentView(page)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the subclass's onCreate has added its steps. Calling show earlier would find
        // the list empty and show nothing.
        show(position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(POSITION, position)
    }

    fun addFragment(step: Step) {
        steps.add(step)
    }

    /**
     * prev is lateinit and set in onCreate. Calling this before super.onCreate throws.
     */
    fun setPrevText(text: String) {
        prev.text = text
    }

    open fun finishTutorial() {
        finish()
    }

    private fun show(index: Int) {
        // With no steps, the views stay blank and the listener is not called.
        if (steps.isEmpty()) return
        // Example: with 3 steps, index 5 becomes 2 and index -1 becomes 0.
        position = index.coerceIn(0, steps.size - 1)
        val step = steps[position]
        page.setBackgroundColor(step.backgroundColor)
        title.text = step.title
        // Null parts are dropped. Content and summary together are joined on a line break, one
        // alone shows by itself, and both null give empty text.
        content.text = listOfNotNull(step.content, step.summary).joinToString("\n")
        image.setImageResource(step.drawable)
        prev.isEnabled = position > 0
        next.text = getString(if (position == steps.size - 1) R.string.finish else R.string.next)
        // The listener is called after the views are updated, including for the first show and
        // after a restore.
        currentFragmentPosition(position)
    }

    companion object {
        private const val POSITION = "tutorial_position"
    }
}
