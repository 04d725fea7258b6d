/*
 * Assembles a FetchLoginHeaderUseCase from three scope dependencies: the String bound under the
 * qualifier "aem_host", a SegmentResolver and a UserAvatarFetcher.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import login.FetchLoginHeaderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import segments.SegmentResolver
import user.avatar.UserAvatarFetcher

class ContentHostFactory : Lambda<FetchLoginHeaderUseCase>(2), Function2<Scope, ParametersHolder, FetchLoginHeaderUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): FetchLoginHeaderUseCase {
        // Arguments are positional, so their order must match the use case's constructor; the host
        // lookup fails unless a String is bound under that exact name.
        return FetchLoginHeaderUseCase(
            scope.get<String>(named("aem_host"))
            ,
            scope.get<SegmentResolver>()
            ,
            scope.get<UserAvatarFetcher>()
        )
    }

    companion object {
        @JvmField
        val INSTANCE: ContentHostFactory = ContentHostFactory()
    }
}
