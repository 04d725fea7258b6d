package connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the active network, if any, has internet capability. */
fun ConnectivityManager.isNetworkAvailable(): Boolean =
    activeNetwork?.let { getNetworkCapabilities(it) }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
