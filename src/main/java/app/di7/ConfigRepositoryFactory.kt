/*
 * Registers one FidoDependencies built by the ConfigRepositoryFactory function object, so other
 * modules can pass the same definition by reference.
 */
package app.di7

import fido.auth.FidoDependencies
import fido.auth.InitConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.di7.CoreModules.facetsUrlQualifier
import app.di7.ExternalDeviceModules.externalDeviceIdQualifier

val configRepositoryModule = module {

    single(definition = ConfigRepositoryFactory)
}

/**
 * The FIDO configuration's definition, which CoreModules' coreModule binds as well.
 */
object ConfigRepositoryFactory : (Scope, ParametersHolder) -> FidoDependencies {
    /**
     * Inside with(scope), the bare get() calls resolve from the requesting scope. The
     * InitConfiguration takes the external-device-id and facets-URL bindings.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FidoDependencies = with(scope) {
        FidoDependencies(get(), InitConfiguration(get(
            qualifier = externalDeviceIdQualifier), get(facetsUrlQualifier)), androidContext())
    }
}
