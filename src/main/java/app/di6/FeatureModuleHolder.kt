package app.di6

import devicemanager.repository.DeviceManagerDataRepository
import app.fido3.FidoFeatureFlag
import org.koin.core.definition.BeanDefinition
import app.koin.definition.FactoryContext
import org.koin.core.definition.Kind
import app.koin.ext.registerClass
import app.koin.factory.Factory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module as ModuleDefinition
import app.login.configurator.FormLoginConfigurator
import app.login.configurator.LoginConfigurator
import app.login.form.LoginFormConfig
import app.storage12.BlackBoxDataSource
import app.storage12.RequestHolder
import app.storage12.StorageHolder
import app.upload.DeviceUploadSource
import org.koin.dsl.module
import di.scope.ScopeRegistry
import login.FeatureFlagsUseCase
import login.GetCustomerUseCase
import login.LoginUseCase
import login.LoginViewStateMapper
import login6.LoginFailureCounter
import login6.MutableCounter
import login6.StorageLoginFailureCounter

/**
 * Bindings for login and storage, all in the root scope. Factory kinds build a new instance on
 * every lookup; Singleton kinds build one shared instance.
 */
val featureModule: ModuleDefinition = module {
    val options: BeanDefinition<LoginConfigurator> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = LoginConfigurator::class,
        name = null,
        definition = ResultProviderFactory.instance,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition: SingleInstanceFactory<LoginConfigurator> = SingleInstanceFactory(options)
    this.declare(definition)
    if (this.allowOverride) {
        this.indexFactory(definition)
    }

    // Lets FormLoginConfigurator resolve to the LoginConfigurator singleton declared just above.
    val scopeHolder: FactoryContext<FormLoginConfigurator, LoginConfigurator> = FactoryContext(
        this,
        definition
    )
    registerClass(scopeHolder, FormLoginConfigurator::class)
    val options2: BeanDefinition<FeatureFlagsUseCase> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = FeatureFlagsUseCase::class,
        name = null,
        definition = CacheRepositoryFactory.instance,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    // A plain Factory needs no override indexing here, unlike the singletons, because nothing
    // cached is replaced.
    this.declare(Factory(options2))

    val options3: BeanDefinition<FidoFeatureFlag> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = FidoFeatureFlag::class,
        name = null,
        definition = PairedDependencyFactory.instance,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    this.declare(Factory(options3))

    val options4: BeanDefinition<LoginViewStateMapper> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = LoginViewStateMapper::class,
        name = null,
        definition = BindingCompositeFactory,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    this.declare(Factory(options4))

    val options5: BeanDefinition<LoginUseCase> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = LoginUseCase::class,
        name = null,
        definition = SingleBindingFactory,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    this.declare(Factory(options5))

    val options6: BeanDefinition<LoginFormConfig> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = LoginFormConfig::class,
        name = null,
        definition = ClientProviderFactory.instance,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    // LoginFormConfig is a singleton, so every consumer sees the same config instance.
    val definition2: SingleInstanceFactory<LoginFormConfig> = SingleInstanceFactory(options6)
    this.declare(definition2)
    if (this.allowOverride) {
        this.indexFactory(definition2)
    }

    val options7: BeanDefinition<StorageHolder> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = StorageHolder::class,
        name = null,
        definition = ConfigDefinition,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition3: SingleInstanceFactory<StorageHolder> = SingleInstanceFactory(options7)
    this.declare(definition3)
    if (this.allowOverride) {
        this.indexFactory(definition3)
    }

    val options8: BeanDefinition<DeviceUploadSource> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = DeviceUploadSource::class,
        name = null,
        definition = ServiceClientFactory,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition4: SingleInstanceFactory<DeviceUploadSource> = SingleInstanceFactory(options8)
    this.declare(definition4)
    if (this.allowOverride) {
        this.indexFactory(definition4)
    }

    val options9: BeanDefinition<BlackBoxDataSource> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = BlackBoxDataSource::class,
        name = null,
        definition = SyncRepositoryFactory,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition5: SingleInstanceFactory<BlackBoxDataSource> = SingleInstanceFactory(options9)
    this.declare(definition5)
    if (this.allowOverride) {
        this.indexFactory(definition5)
    }

    val options10: BeanDefinition<RequestHolder> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = RequestHolder::class,
        name = null,
        definition = SessionManagerFactory2.instance,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    this.declare(Factory(options10))

    val options11: BeanDefinition<DeviceManagerDataRepository> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = DeviceManagerDataRepository::class,
        name = null,
        definition = ProfileRepositoryFactory2.instance,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    this.declare(Factory(options11))

    val options12: BeanDefinition<GetCustomerUseCase> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = GetCustomerUseCase::class,
        name = null,
        definition = ReaderFactory.instance,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    this.declare(Factory(options12))

    // StorageLoginFailureCounter is a Factory, so each lookup gets a fresh instance unless it
    // shares state through storage.
    val options13: BeanDefinition<StorageLoginFailureCounter> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = StorageLoginFailureCounter::class,
        name = null,
        definition = ProfileStoreFactory.instance,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )
    val factory: Factory<StorageLoginFailureCounter> = Factory(options13)
    this.declare(factory)

    // LoginFailureCounter is bound to the factory above, so asking for the interface also yields a
    // new StorageLoginFailureCounter each time.
    val scopeHolder2: FactoryContext<LoginFailureCounter, StorageLoginFailureCounter> =
        FactoryContext(this, factory)
    registerClass(scopeHolder2, LoginFailureCounter::class)
    // MutableCounter, unlike the failure counter, is a singleton, and its state is shared by all
    // users.
    val options14: BeanDefinition<MutableCounter> = BeanDefinition(
        ScopeRegistry.ROOT_QUALIFIER,
        clazz = MutableCounter::class,
        name = null,
        definition = StoreFactory2.instance,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition6: SingleInstanceFactory<MutableCounter> = SingleInstanceFactory(options14)
    this.declare(definition6)
    if (this.allowOverride) {
        this.indexFactory(definition6)
    }
}
