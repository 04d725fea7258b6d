/*
 * Koin definition that builds the remembered-user migration use case from three migrators. One
 * reads the RememberedUserDataSource through the Android context. One works on the StorageRouter.
 * One is given SharedPreferences together with the StorageRouter.
 */
package app.di6

import android.content.SharedPreferences
import app.storage2.StorageRouter
import app.user.MigrateRememberedUserUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remembereduser.LegacyRememberedUserMigrator
import remembereduser.PreferencesMigrator
import remembereduser.SharedStorageMigrator
import user.storage.RememberedUserDataSource

object CompositeInterceptorFactory : Function2<Scope, ParametersHolder, MigrateRememberedUserUseCase> {
    /**
     * The migrators reach the use case in a fixed list order: legacy, shared storage, then
     * preferences. StorageRouter is resolved once for each migrator, so the two share one instance
     * only if it is registered as a single. androidContext() needs Koin to have been started with
     * an Android context.
     */
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): MigrateRememberedUserUseCase =
        MigrateRememberedUserUseCase(
            listOf(
                LegacyRememberedUserMigrator(
                    factory.androidContext(),
                    factory.get<RememberedUserDataSource>(),
                ),
                SharedStorageMigrator(
                    factory.get<StorageRouter>(),
                ),
                PreferencesMigrator(
                    factory.get<SharedPreferences>(),
                    factory.get<StorageRouter>(),
                ),
            ),
        )
}
