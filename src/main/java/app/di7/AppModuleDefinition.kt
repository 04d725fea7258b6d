package app.di7

import app.user.GetUserTypeUseCase
import app.user.StoreUserTypeUseCase
import app.util.functional.SuspendSource
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import ixlenia.presentation.viewmodel.PendingDeeplinkDispatcher
import option.GlobalOptionListFactory
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.binds
import profile.ProfileRepository
import user.storage.PnnUserDataSource
import user.storage.UserDataSource
import user.storage.UserTypeDataSource

/**
 * The binds call exposes this one singleton under both data source interfaces, so user type and
 * user data share a single instance. The two named singles must be requested with their exact
 * qualifier strings. Two scope blocks for IxleNiaActivity add their definitions to the same
 * activity scope.
 */
val AppModuleDefinition: ModuleDeclaration = {
	single<UserTypeDataSource>(definition = CoWrapperDefinition.instance) binds arrayOf(
        UserTypeDataSource::class,
        UserDataSource::class
    )

    single<PnnUserDataSource>(definition = CoRequestDefinition.instance)

    single<GetUserTypeUseCase>(definition = TokenHolderDefinition.instance)

    single<StoreUserTypeUseCase>(definition = ValidatorDefinition.instance)

    single<ProfileRepository>(definition = ContextSingleDefinition.instance)

    single<GlobalOptionListFactory>(named("globalListOptionFactory"), definition = ObjectSingleDefinition.instance)

    single<SuspendSource<Boolean>>(named("ShowUserTypeSelectorName"), definition = ServiceCoordinatorDefinition)

	single<PendingDeeplinkDispatcher>(definition = AkamaiServiceDefinition)

	scope<IxleNiaActivity>(UserTypeWebActivityScope)

	scope<IxleNiaActivity>(QuaviNoScopeModule.instance)
}
