/*
 * Reports the SIM operator and the current connection state, querying the system services through
 * the stored Context on every call.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.sysazo.travel.constants.MobileCarrier

class NetworkInfo(private val context: Context) {

    /**
     * This returns the display name of the MobileCarrier matched by the SIM operator code.
     * Otherwise it returns the raw code, or an empty string when there is no telephony service or
     * operator.
     */
    val simCountryCode: String get() {
        val operatorNumber = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator
        return MobileCarrier.findByNetworkCode(operatorNumber)?.displayName ?: operatorNumber.orEmpty()
    }

    fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network counts as offline, and so does a network whose only transports
        // are not cellular, Wi-Fi or Ethernet.
        val activeNetwork  = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    val networkType: String get() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return "inactive"
        return when {
            // The Int transport constant is returned as text, checked in this order: cellular
            // gives 0, Wi-Fi 1 and Ethernet 3. A network with several transports reports the first
            // match.
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCapabilities.TRANSPORT_CELLULAR
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkCapabilities.TRANSPORT_WIFI
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkCapabilities.TRANSPORT_ETHERNET
            else -> "unknown"
        }.toString()
    }

}
