/*
 * Builds a CountrySecSdkDataSource from one dependency, whose type Koin infers from the
 * constructor parameter.
 */
package app.di6

import login.data.CountrySecSdkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourceFactory {

    val instance: Scope.(ParametersHolder) -> CountrySecSdkDataSource = {
        CountrySecSdkDataSource(get())
    }

}
