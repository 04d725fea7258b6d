package app.di6

import app.notification3.NotificationHandler
import app.push.PushSource
import app.push.local.LocalPushProvider
import app.push.local.PushProvider
import genericpush.FirebaseGenericPushProvider
import genericpush.GenericPushProvider
import org.koin.dsl.module
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.dsl.bind
import push.firebase.impl.FirebasePushHandler
import push.firebase.impl.FirebasePushSource

public object AppModule {

    /**
     * Module body that registers the push singletons, three of them also bound to an interface so they
     * can be resolved by either type.
     */
    public class AppModuleConfig : Lambda<Unit>, Function1<Module, Unit> {
        public constructor(`value`: Int) : super(`value`)

        public override operator fun invoke(module: Module) {
            // The local push provider is also resolvable as PushProvider. Both types yield the same
            // single instance.
            module.single<LocalPushProvider>(definition = ReminderServiceProvider) bind PushProvider::class

            module.single<FirebasePushHandler>(definition = EmptyStateFactory.INSTANCE) bind NotificationHandler::class

            // The plain Firebase pushes' provider, which AppBootstrap looks up for the push manager.
            module.single<GenericPushProvider> { FirebaseGenericPushProvider() }

            // Resolving PushSource returns this same FirebasePushSource singleton rather than a
            // new one.
            module.single<FirebasePushSource>(definition = DefaultInstanceGetter.INSTANCE) bind PushSource::class
        }

        public companion object {
            @JvmField
            public val INSTANCE: AppModuleConfig = AppModuleConfig(1)
        }
    }

    /**
     * Built once when AppModule is first accessed; the config lambda runs inside
     * Koin's module builder.
     */
    @JvmField
    public val appModule: Module = module(moduleDeclaration = AppModuleConfig.INSTANCE)
}
