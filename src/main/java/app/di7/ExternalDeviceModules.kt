package app.di7

import app.cytedor.NaturalAuthenticator
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.uid.UidProvider
import app.di6.LoggerFactory
import app.security.DeviceIdStore

public object ExternalDeviceModules {
  /**
   * Qualifier that distinguishes the externalDeviceId factory from other bindings of the same
   * type.
   */
  public val externalDeviceIdQualifier: StringQualifier = named("externalDeviceId")

  public val externalDeviceModule: Module = module(moduleDeclaration = ExternalDeviceModuleInit.instance)

  /**
   * UidProvider, the device id store and NaturalAuthenticator are singletons; the qualified
   * externalDeviceId entry is rebuilt on every lookup.
   */
  internal class ExternalDeviceModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
      module.single<UidProvider>(definition = AppUpdateInitializer.instance)
      // The store that the externalDeviceId entry reads and writes (di6 LoggerFactory).
      module.single<DeviceIdStore> { LoggerFactory(this, it) as DeviceIdStore }
      module.factory(externalDeviceIdQualifier, LazyDeviceIdFactory.instance)
      module.single<NaturalAuthenticator>(definition = FidoRetryDefinition.instance)
    }

    companion object {
      val instance = ExternalDeviceModuleInit()
    }
  }
}
