/*
 * Derives a file provider authority string from the application's package name.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FileProviderAuthorityFactory : Lambda<String>(2), Function2<Scope, ParametersHolder, String> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): String {
        // For a package named com.sample.app, this yields com.sample.app.fileprovider.
        return scope.androidContext().packageName + ".fileprovider"
    }
}
