/*
 * Resolves the root detection storage by key from the view model's holder, and throws if nothing
 * resolves.
 */
package app.splash

import app.storage5.RootDetectionStorage

class RootDataSourceLookup(private val viewModel: SplashGlobalViewModel) : Function0<RootDetectionStorage> {
    override fun invoke() = requireNotNull(viewModel.koinHolder.resolve("root-datasource")) as RootDetectionStorage
}
