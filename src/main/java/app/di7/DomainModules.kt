package app.di7

import app.login.ErrorMessageBuilder
import app.login.ErrorMessageFactory
import app.login.form.FormFactory
import app.login.form.LoginFormFactory
import app.login.form.LoginStateFactory
import app.login.form.RememberedUserFormFactory
import app.controls.Toggleable
import events.EventListener
import login.viewmodel.LoginViewModel
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import login6.FidoAccessChecker
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import timeouts.Timeouts

/**
 * Módulos de dominio y ViewModels.
 */
object DomainModules {
    
    val domainModule = module {
        // Named so this binding does not clash with other List bindings. Loaded after di6 loginModule,
        // it replaces that module's list with the one that also adds the digital token entry.
        factory<List<*>>(named("personal"), InterceptorListDefinition2)

        // ViewModels - registrados como factory para nueva instancia cada vez
        factory<LoginViewModel>(definition = BiometricsViewModelDefinition)
        factory<IxleNiaViewModel>(definition = IxleNiaViewModelFactory)
        
        // A factory, so every Timeouts lookup, and every lookup through EventListener, builds a
        // new instance.
        factory<Timeouts>(definition = TimeoutsFactory).bind<EventListener>()

        // Factories here also yield a new form factory on each lookup under either type.
        factory<RememberedUserFormFactory>(definition = SessionFactoryDefinition).bind<FormFactory>()
        factory<LoginFormFactory>(definition = StoreFactoryDefinition).bind<LoginStateFactory>()
        // Single, so ErrorMessageBuilder and ErrorMessageFactory lookups share one instance.
        single<ErrorMessageBuilder>(definition = DefaultInstanceDefinition).bind<ErrorMessageFactory>()
        
        // FidoAccessChecker toggle registration
        factory<FidoAccessChecker>(definition = ApiClientFactoryDefinition).bind<Toggleable>()
    }
}
