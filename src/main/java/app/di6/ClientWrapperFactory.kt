/*
 * Koin definition that builds a FileExporter on the scope's Android context and wraps it in
 * FileExporterAdapter so it is exposed as a UriExporter.
 */
package app.di6

import app.di2.androidContext2
import app.opendocument.UriExporter
import fileexport.FileExporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientWrapperFactory : (Scope, ParametersHolder) -> UriExporter {
    override fun invoke(scope: Scope, params: ParametersHolder): UriExporter {
        return FileExporterAdapter(FileExporter(scope.androidContext2()))
    }
}
