/*
 * MotionLayout alert that slides in with an icon, title and message, then hides after a delay or
 * when the user flings it. showAlert runs the transition to its end state and schedules the hide.
 * hideAlert, detaching from the window, and a fling each run the transition back to its start.
 * Each showAlert clears the handler before posting, so only the latest hide timer is pending.
 * binding is assigned in onFinishInflate, so showAlert works only after inflation has finished.
 */
package com.sylatix.smartdata.transactions.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.GestureDetectorCompat
import app.ui.binding.SuccessAlertBinding
import app.branding.BrandingProvider

class TransactionUpdateAlert : MotionLayout, GestureDetector.OnGestureListener {
    lateinit var brandingResources: BrandingProvider
    lateinit var binding: SuccessAlertBinding

    private var handler: Handler = Handler()
    private val hideAction: () -> Unit = { transitionToStart() }

    private val gestureDetector = GestureDetectorCompat(context, this)

    constructor(context: Context, set: AttributeSet?) : super(context, set, 0) {
        val showAction: () -> Unit = { transitionToEnd() }
    }

    fun showAlert(
        icon: Drawable,
        title: CharSequence,
        message: CharSequence
    ) {
        // Resetting progress to 0 replays the entry from the start, even if an earlier alert is
        // still showing.
        progress = 0f
        binding.iconImage.setImageDrawable(icon)
        binding.titleText.text = title
        binding.messageText.text = message
        transitionToEnd()
        handler.removeCallbacksAndMessages(null)
        // The hide fires after the transition time plus 3000 ms, e.g. 3500 ms for a 500 ms
        // transition.
        handler.postDelayed(ActionRunnable(hideAction), transitionTimeMs + 3000)
    }

    fun hideAlert() {
        transitionToStart()
        // Clearing the handler after starting the hide drops any timed hide still pending.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        transitionToStart()
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideAlert()
    }

    /**
     * Returning true on down lets the detector go on to report the fling that follows.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = SuccessAlertBinding.bind(this)
        binding.alertContainer.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Every touch on the alert container goes to the detector, and the detector's
                // result decides whether the touch is consumed.
                return gestureDetector.onTouchEvent(event)
            }
        })
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Wraps a lambda in a Runnable so it can be posted to the Handler.
     */
    class ActionRunnable(private val action: () -> Unit) : Runnable {
        override fun run() {
            action.invoke()
        }
    }
}
