/*
 * Caps a text view's size at a styled maximum, read once at construction, and shrinks the line
 * height by the same ratio.
 */
package com.sylatix.smartdata.accessibility

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.sylatix.smartdata.R
import kotlin.math.ceil

class MaxSizeTextView(context: Context, attrs: AttributeSet?): AppCompatTextView(context, attrs, 0) {

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MaxSizeTextView,
            0, 0
        ).apply {
            try {
                // Index 0 is the first attribute of the styleable; getDimension returns pixels,
                // and 56 is the pixel fallback when the attribute is unset.
                val maxTextSize = getDimension(0,56f)
                val maxTextSizeSp = toDp(maxTextSize)
                val currentTextSizeSp = toDp(this@MaxSizeTextView.textSize)
                if (currentTextSizeSp > maxTextSizeSp) {
                    // Example: current 48 and max 24 give a ratio of 0.5, so a 60 px line height
                    // becomes 30.
                    val lineHeight = (maxTextSizeSp/currentTextSizeSp*this@MaxSizeTextView.lineHeight).toInt()
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, maxTextSizeSp)
                    setLineHeight(lineHeight)
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Divides by the density factor densityDpi/160 and rounds up; for example, 90 px at 480 dpi
     * gives 30.
     */
    fun toDp(pixelSize: Float): Float {
        val dpi = context.resources.displayMetrics.densityDpi
        return ceil((pixelSize/(dpi/160f)).toDouble()).toFloat()
    }
}
