package app.di6

import app.storage2.StorageRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.NativeListModalHelper

object StorageAwareProvider : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // The router is resolved but the helper does not keep it
        scope.get<StorageRouter>()
        return NativeListModalHelper()
    }
}
