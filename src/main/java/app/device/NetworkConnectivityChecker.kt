/*
 * Reports whether the device's active network advertises internet capability, for use as a
 * Validator.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

// Get device's system service to check network status
class NetworkConnectivityChecker(context: Context) : Validator {
    private val context = context.applicationContext

    override fun isValid(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // No active network yields null capabilities, and the null-safe comparison turns that into
        // false.
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
