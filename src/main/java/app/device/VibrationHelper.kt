/*
 * Plays a brief tap vibration unless the ringer is silent, picking the vibration API that the
 * device's SDK level supports.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationHelper(context: Context) {
    private var vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private var audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @SuppressLint("MissingPermission")
    fun vibrateIfNotSilent() {
        // Vibrate mode still vibrates; only silent mode skips.
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) return
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
            // A 10 ms pulse; amplitude -1 is VibrationEffect.DEFAULT_AMPLITUDE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> vibrator.vibrate(VibrationEffect.createOneShot(10, -1))
            // The pattern waits 0 ms then vibrates 10 ms, and repeat index -1 plays it once.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> vibrator.vibrate(longArrayOf(0, 10), -1)
        }
    }
}
