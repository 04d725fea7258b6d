package app.di6

import app.di2.androidContext2
import app.files.FileExporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FileExporter is built on the Android context taken from the scope, and the adapter wraps it.
 */
internal object ClientWrapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return FileExporterAdapter(FileExporter(scope.androidContext2()))
    }
}
