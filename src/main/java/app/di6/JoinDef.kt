package app.di6

import app.user.UserDataRepository
import kotlin.jvm.internal.Lambda
import user.storage.RememberedUserDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a UserDataRepository over the scope's RememberedUserDataSource; its
 * declared result type is Any, not the repository type.
 */
object JoinDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		return UserDataRepository(
			scope.get<RememberedUserDataSource>()
		)
	}
}
