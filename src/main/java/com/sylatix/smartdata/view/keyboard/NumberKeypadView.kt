/*
 * A numeric keypad wires ten digit keys, a locale decimal-separator key, a delete key and a sign
 * key, and sends their presses to every registered KeypadListener in list order. show() and hide()
 * slide the view vertically over 200 ms, or just toggle visibility when animations are off. The
 * animator field is set only while a hide is pending or running, so show() can cut it short. A
 * global layout listener is added at construction and removed when animationsEnabled is assigned
 * or when an animated show starts.
 */
package com.sylatix.smartdata.view.keyboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.device.VibrationHelper
import app.format.LocaleNumbers
import app.ui.keypad.KeypadButtonClickListener
import app.ui.keypad.KeypadLayoutListener
import app.ui.keypad.KeypadListener
import com.sylatix.smartdata.R

class NumberKeypadView : FrameLayout {

    /**
     * A list position becomes both the label and the tag of that key; for example, button_7 sits
     * at index 7 and so sends "7".
     */
    private val buttonIds = listOf(
        R.id.button_0,
        R.id.button_1,
        R.id.button_2,
        R.id.button_3,
        R.id.button_4,
        R.id.button_5,
        R.id.button_6,
        R.id.button_7,
        R.id.button_8,
        R.id.button_9
    )

    @JvmField
    val listeners = mutableListOf<KeypadListener>()

    private lateinit var dotButton: NumberKeypadButton
    lateinit var signButton: NumberKeypadButton

    /**
     * This is non-null from the start of an animated hide until its end callback runs. The
     * slide-in animator made by show() is never stored here.
     */
    private var animator: ObjectAnimator? = null

    @JvmField
    val helper = VibrationHelper(context)
    private val globalLayoutListener = KeypadLayoutListener(this)

    /**
     * The initial value does not run this setter; when false, the dot key is disabled and dimmed
     * to 30% alpha.
     */
    var enableDecimalSeparator : Boolean = true
        set(value) {
            dotButton.isEnabled = value
            dotButton.alpha = if (value) 1.0f else .3f
            field = value
        }

    var animationsEnabled = true
        set(value) {
            field = value
            // The listener is removed on any assignment, whether the new value is true or false.
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }

    @JvmField
    var associatedTransactionPositive = true

    /**
     * The shared click listener casts the tag to String, so every key wired to it needs a String
     * tag; the dot and digit keys get one below.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_number_keypad, this, true)

        // Set listener for number pad buttons
        val keyClickListener = View.OnClickListener { button ->
            listeners.forEach { it.onKeyPressed(button.tag as String) }
        }

        // Setup special button (dot)
        dotButton = findViewById<NumberKeypadButton>(R.id.button_dot)!!
        with(dotButton) {
            // The dot key shows and sends the locale's decimal separator, so listeners may receive
            // "," rather than ".".
            displayText = LocaleNumbers.decimalSeparator.toString()
            tag = LocaleNumbers.decimalSeparator.toString()
            setOnClickListener(keyClickListener)
        }

        // Setup numerical buttons
        buttonIds.forEachIndexed { index, id ->
            with(findViewById<NumberKeypadButton>(id)!!) {
                tag = index.toString()
                displayText = index.toString()
                setOnClickListener(keyClickListener)
            }
        }

        // Set listener for delete button
        findViewById<NumberKeypadButton>(R.id.button_del)!!.setOnClickListener {
            listeners.forEach { it.onDeletePressed() }
        }

        // Setup sign button
        signButton = findViewById<NumberKeypadButton>(R.id.button_sign)!!
        with(signButton) {
            displayText = context.getString(R.string.common_transaction_sign_button)
            // The sign key is the only key that does not report to listeners through
            // keyClickListener.
            setOnClickListener(KeypadButtonClickListener(this@NumberKeypadView, context))
        }

        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setSignButtonEnabled(enabled: Boolean) {
        signButton.visibility = if(enabled) VISIBLE else GONE
    }
    
    fun show() {
        // This also runs while a hide animation is pending, so a quick hide-then-show ends up
        // visible.
        if (visibility != View.VISIBLE || animator != null) {
            // We need to cancel the animation first if there is one running
            animator?.end()
            animator = null
            visibility = View.VISIBLE
            
            if(animationsEnabled) {
                // Posting delays the slide until after the pending layout pass.
                post {
                    viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    ObjectAnimator.ofFloat(this, "translationY", 0f).apply {
                        duration = 200
                        start()
                    }
                }
            }
        }
    }

    fun setAssociatedTransactionPositive(positive : Boolean) {
        val contentDescription : Int = if(positive) R.string.common_transaction_sign_positive else R.string.common_transaction_sign_negative
        signButton.contentDescription = resources.getString(contentDescription)
        associatedTransactionPositive = positive
    }

    fun hide() {
        // An already hidden keypad does nothing here.
        if (visibility == View.VISIBLE) {
            if(animationsEnabled) {
                // The target is the view's current height, so the keypad slides down by its own
                // height, for example 0 to 600 px for a 600 px tall view.
                animator = ObjectAnimator.ofFloat(this@NumberKeypadView, "translationY", height.toFloat()).apply { duration = 200 }
                // If show() clears animator before this posted block runs, both safe calls become
                // no-ops.
                post {
                    animator?.start()
                    animator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animator = null
                            visibility = View.GONE
                        }
                    })
                }
            } else {
                visibility = View.GONE
            }
        }
    }
}
