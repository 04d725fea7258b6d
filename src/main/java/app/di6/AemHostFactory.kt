/*
 * Koin definition that builds a UserAvatarFetcher from the host string registered under the
 * "aem_host" qualifier and the scope's RequestSender, resolving both on every call.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import rpc.RequestSender
import user.avatar.UserAvatarFetcher

object AemHostFactory : Function2<Scope, ParametersHolder, UserAvatarFetcher> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): UserAvatarFetcher =
        UserAvatarFetcher(
            factory.get<String>(named("aem_host")),
            factory.get<RequestSender>(),
        )
}
