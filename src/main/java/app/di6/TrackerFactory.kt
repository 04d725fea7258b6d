/*
 * Supplies a DeviceAccessChecker combining stored data with biometric configuration.
 */
package app.di6

import app.biometry.ActiveBioReader
import app.biometry.DeviceAccessChecker
import app.storage2.StorageRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the storage router comes from Koin; a new ActiveBioReader is constructed directly on each
 * call.
 */
internal val TrackerFactory: Function2<Scope, ParametersHolder, DeviceAccessChecker> = { scope, _ ->
    DeviceAccessChecker(
        dataSource = scope.get<StorageRouter>(),
        configReader = ActiveBioReader()
    )
}
