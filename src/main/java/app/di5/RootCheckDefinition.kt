/*
 * Reads the static CHECK_ROOT field of BuildConfig by reflection. It throws if the field is
 * missing or is not a Boolean.
 */
package app.di5

import com.rensatec.glomohybrid.BuildConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RootCheckDefinition: Function2<Scope, ParametersHolder, Boolean> = { _, _ ->
    BuildConfig::class.java.getDeclaredField("CHECK_ROOT").get(null) as Boolean
}
