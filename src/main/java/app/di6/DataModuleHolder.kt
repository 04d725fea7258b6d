package app.di6

import app.device.DeviceManager
import app.devicemanager.GlobalDeviceManagerData
import org.koin.core.definition.BeanDefinition
import app.koin.definition.FactoryContext
import org.koin.core.definition.Kind
import app.koin.ext.registerClass
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module as ModuleDefinition
import app.security.model.DeviceManagerScope
import org.koin.dsl.module
import device.request.DeviceUidRequest
import device.request.PlayIntegrityRequest
import di.scope.ScopeRegistry

/**
 * Registers the device-manager bindings in the root scope, so every definition here is shared
 * across the whole container rather than tied to a child scope.
 */
val dataModule: ModuleDefinition = module {
    val qualifier = ScopeRegistry.ROOT_QUALIFIER
    // Singleton kind means the container builds one DeviceManager on first lookup and returns that
    // same instance afterwards.
    val options: BeanDefinition<DeviceManager> = BeanDefinition(
        qualifier,
        clazz = DeviceManager::class,
        name = null,
        definition = ClientFactory.instance,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    // SingleInstanceFactory holds the created instance, which is what makes the Singleton kind
    // take effect at runtime.
    val options2: SingleInstanceFactory<DeviceManager> = SingleInstanceFactory(options)
    this.declare(options2)
    // Indexing the factory again only when overriding is allowed lets this module replace an
    // earlier binding of the same type.
    if (this.allowOverride) {
        this.indexFactory(options2)
    }

    val options3: BeanDefinition<GlobalDeviceManagerData> = BeanDefinition(
        qualifier,
        clazz = GlobalDeviceManagerData::class,
        name = null,
        definition = CompositeServiceDefinition,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition: SingleInstanceFactory<GlobalDeviceManagerData> = SingleInstanceFactory(options3)
    this.declare(definition)
    if (this.allowOverride) {
        this.indexFactory(definition)
    }

    // Binds DeviceManagerScope to the GlobalDeviceManagerData singleton, so both types resolve to
    // one instance.
    val scopeHolder: FactoryContext<DeviceManagerScope, GlobalDeviceManagerData> = FactoryContext(
        this,
        definition
    )
    // This must follow the declare call above, because the context wraps the factory that is
    // already registered.
    registerClass(scopeHolder, DeviceManagerScope::class)
    val options4: BeanDefinition<PlayIntegrityRequest> = BeanDefinition(
        qualifier,
        clazz = PlayIntegrityRequest::class,
        name = null,
        definition = ConfigPairFactory,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition2: SingleInstanceFactory<PlayIntegrityRequest> = SingleInstanceFactory(options4)
    this.declare(definition2)
    if (this.allowOverride) {
        this.indexFactory(definition2)
    }

    val options5: BeanDefinition<DeviceUidRequest> = BeanDefinition(
        qualifier,
        clazz = DeviceUidRequest::class,
        name = null,
        definition = DefaultConfigFactory,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )
    val definition3: SingleInstanceFactory<DeviceUidRequest> = SingleInstanceFactory(options5)
    this.declare(definition3)
    if (this.allowOverride) {
        this.indexFactory(definition3)
    }
}
