/*
 * Gives the file for the storage named glomo_storage.
 */
package app.di6

import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves to a path under the app's private files directory; nothing is created on disk.
 */
internal val GlomoStorageFile: (Scope, ParametersHolder) -> File = { scope, _ ->
    val context = scope.androidContext()
    File(context.filesDir, "glomo_storage")
}
