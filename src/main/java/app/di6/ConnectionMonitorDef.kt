package app.di6

import network2.ConnectivityHelper
import network2.NetworkMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The network module's connection monitor: the device's connectivity read through its
 * ConnectivityManager (network2.ConnectivityHelper, the class the import named
 * network.monitor.ConnectionMonitor).
 */
object ConnectionMonitorDef : Function2<Scope, ParametersHolder, NetworkMonitor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkMonitor =
        ConnectivityHelper(scope.androidContext())
}
