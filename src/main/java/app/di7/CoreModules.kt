/*
 * Declares two Koin modules. networkModule binds the FIDO facets URL, network manager, plugin and
 * endpoints. coreModule binds the FIDO dependencies, controls, biometric checker and login view
 * model.
 */
package app.di7

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import app.dortevan.DorteVanPlugin
import app.request.Endpoints
import app.controls.Dismissible
import app.controls.StatefulControls
import app.biometric2.BiometricChecker
import biometriclogin.BiometricLoginViewModel
import fido.auth.FidoDependencies
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Módulos relacionados con la red y dependencias base.
 */
object CoreModules {
    
    /**
     * Keeps the facets URL String apart from other String bindings, so consumers must ask with
     * this same qualifier.
     */
    val facetsUrlQualifier = named("facetsUrl")

    val networkModule = module {

        // As a factory, the provider runs again on every lookup, so the URL is never cached.
        factory<String>(facetsUrlQualifier, FidoFacetsUrlProvider.instance)
        
        single<FidoNetworkManager>(definition = AuthRepositoryFactory.instance)

        single<DorteVanPlugin>(definition = BiometricsPolicyFactory.instance)

        factory<Endpoints>(definition = EnrollmentEndpointsFactory.instance)
    }
    
    /**
     * Módulo core con dependencias base de la aplicación.
     */
    val coreModule = module {
        
        single<FidoDependencies>(definition = ConfigRepositoryFactory)

        single<Dismissible>(definition = ParcelWrapperDefinition)

        single<StatefulControls>(definition = SingleAdapterDefinition)

        single<BiometricChecker>(definition = ServiceDefinition)

        // One shared instance per Koin container, built by ComposedServiceFactory; it also needs
        // the Toggleable that DomainModules binds.
        single<BiometricLoginViewModel>(definition = ComposedServiceFactory)
    }
    
}
