/*
 * Builds the network.api AppSettingsRepository from the scope's StorageRouter and a JsonParser2
 * backed by a Gson from GsonFactory.
 */
package app.di6

import app.json3.GsonFactory
import app.json3.JsonParser2
import app.storage2.StorageRouter
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda
import network.api.AppSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class GsonBackedFactory : Lambda<AppSettingsRepository>, Function2<Scope, ParametersHolder, AppSettingsRepository> {
    public constructor(`value`: Int) : super(`value`)

    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AppSettingsRepository {
        val gsonInstance: Gson by lazy(GsonFactory.defaultInstance)

        // Required lookup; a missing StorageRouter fails before any Gson is created.
        val storageRouter = scope.get<StorageRouter>()
        val jsonParser = JsonParser2(gsonInstance)
        return AppSettingsRepository(storageRouter, jsonParser)
    }

    public companion object {
        @JvmField
        public val INSTANCE: GsonBackedFactory = GsonBackedFactory(2)
    }
}
