/*
 * Plays view animations: XML animations for buttons, bounces and slides, a timed background colour
 * pulse and alpha blinks. The animate helpers do nothing for a null view, load the resource with
 * the view's own context and start it at once. setRippleEffectTours and makeMeBlink hand back the
 * animator or the view so the caller can stop it later.
 */
package com.belvito.christianiataxidriver.util

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.R

object AnimUtil {

    /**
     * Only loads the button animation, using the application instance as context, and leaves
     * starting it to the caller.
     */
    fun easeIneEaseOutAnimation(): Animation {
        val animation1: Animation =
            AnimationUtils.loadAnimation(DriverApplication.getInstance(), R.animator.button_anim)
        return animation1
    }

    fun animateEaseInOut(view: View?) {
        view?.let {
            val animation1 = AnimationUtils.loadAnimation(it.context, R.animator.button_anim)
            it.startAnimation(animation1)
        }
    }

    fun animateBounce(view: View?) {
        view?.let {
            val animation1 = AnimationUtils.loadAnimation(it.context, R.animator.bounce_anim)
            it.startAnimation(animation1)
        }
    }

    fun animateSlideDown(view: View?) {
        view?.let {
            val animation1 = AnimationUtils.loadAnimation(it.context, R.animator.b_slidedown_animation)
            it.startAnimation(animation1)
        }
    }

    fun animateSlideUp(view: View?) {
        view?.let {
            val animation1 = AnimationUtils.loadAnimation(it.context, R.animator.b_slideup_animation)
            it.startAnimation(animation1)
        }
    }

    fun animateSlideLeftToRight(view: View?) {
        view?.let {
            val animation1 = AnimationUtils.loadAnimation(it.context, R.animator.b_left_to_right)
            it.startAnimation(animation1)
        }
    }

    fun animateSlideRightToLeft(view: View?) {
        view?.let {
            val animation1 = AnimationUtils.loadAnimation(it.context, R.animator.b_right_to_left)
            it.startAnimation(animation1)
        }
    }

    fun setRippleEffectTours(view: View) : ObjectAnimator
    {

        // Animates the view's backgroundColor property from colorPrimary to white. ArgbEvaluator
        // is set because plain int interpolation would blend the packed colour values as numbers
        // and pass through unrelated colours.
        val colorAnim = ObjectAnimator.ofInt(view, "backgroundColor",
            *intArrayOf(ContextCompat.getColor(view.context, R.color.colorPrimary), Color.parseColor("#ffffff"))
        )
        colorAnim.duration = 1000

        colorAnim.setEvaluator(ArgbEvaluator());
        colorAnim.repeatMode = ValueAnimator.RESTART;
        // With repeatCount 10 the pulse plays 11 times, about 11 seconds at 1000 ms each, and each
        // repeat restarts from colorPrimary.
        colorAnim.repeatCount = 10;
        colorAnim.start()
        // Whether the animation ends or is cancelled, the animated solid colour is replaced by the
        // corner_radius_background drawable.
        colorAnim.addListener(object : Animator.AnimatorListener
        {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?)
            {
                view.setBackgroundResource(R.drawable.corner_radius_background)
            }

            override fun onAnimationCancel(animation: Animator?)
            {
                view.setBackgroundResource(R.drawable.corner_radius_background)
            }

            override fun onAnimationStart(animation: Animator?)
            {

            }

        })
        return colorAnim
    }

    fun blink(view: View?, hideAfterAnimation : Boolean = false)
    {

        // Records whether this call made a GONE view visible, so the view can be hidden again
        // afterwards.
        var shown = false

        view?.let { view ->

            if (view.visibility == View.GONE) {
                view.visibility = View.VISIBLE
                shown = true
            }

            // Fades from transparent to opaque over 500 ms after a 20 ms offset, and reverses
            // without end until cancelled.
            val anim: Animation = AlphaAnimation(0.0f, 1.0f)
            anim.duration = 500 //You can manage the time of the blink with this parameter
            anim.startOffset = 20
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = Animation.INFINITE
            view.startAnimation(anim)

            // The delayed block cancels the endless blink and hides the view if this call showed
            // it or the caller asked for hiding. A view that was already visible stays visible by
            // default.
            Run.after(1800) {
                anim.cancel()

                if (shown || hideAfterAnimation)
                {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs the same endless reversing alpha blink with a caller-chosen duration and offset in
     * milliseconds, but nothing here cancels it, so the caller has to clear the view's animation.
     */
    fun makeMeBlink(view: View, duration:Int, offset:Int): View?
    {
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = duration.toLong() //You can manage the time of the blink with this parameter
        anim.startOffset = offset.toLong()
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        view!!.startAnimation(anim)
        return view

    }
}
