/*
 * Creates a DataSource wired to the DataSourceConfig resolved from the current scope; the
 * DataSource is new on each call, while the config's lifetime depends on how it is bound.
 */
package app.di6

import datasource.DataSource
import datasource.DataSourceConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataSourceFactory : Lambda<DataSource>(2), Function2<Scope, ParametersHolder, DataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): DataSource {
        return DataSource(scope.get<DataSourceConfig>())
    }

    companion object {
        @JvmField
        val INSTANCE: DataSourceFactory = DataSourceFactory()
    }
}
