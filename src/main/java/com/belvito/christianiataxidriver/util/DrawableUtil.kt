package com.belvito.christianiataxidriver.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

object DrawableUtil {

    /**
     * A circular drawable of the bitmap (avatar pictures); null when there is no bitmap.
     */
    fun getRoundedDrawable(context: Context, bitmap: Bitmap?): RoundedBitmapDrawable? {
        if (bitmap == null) return null
        val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
        drawable.isCircular = true
        return drawable
    }

    /**
     * Draws the drawable into a bitmap of its intrinsic size (1 x 1 when it has none); null for
     * no drawable.
     */
    fun getBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * True when both drawables are the same object, share the same constant state, or draw the
     * same pixels; false when either is null.
     */
    fun areDrawablesIdentical(drawableA: Drawable?, drawableB: Drawable?): Boolean {
        if (drawableA == null || drawableB == null) return false
        if (drawableA === drawableB) return true
        val stateA = drawableA.constantState
        val stateB = drawableB.constantState
        if (stateA != null && stateA == stateB) return true
        val bitmapA = getBitmap(drawableA) ?: return false
        val bitmapB = getBitmap(drawableB) ?: return false
        return bitmapA.sameAs(bitmapB)
    }
}
