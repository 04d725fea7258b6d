/*
 * Koin definition that builds a DeviceManager around the Android application whenever it runs.
 */
package app.di6

import app.di2.androidApplication
import devicemanager.gms.DeviceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientFactory {

    val instance: Scope.(ParametersHolder) -> DeviceManager = {
        DeviceManager(androidApplication())
    }

}
