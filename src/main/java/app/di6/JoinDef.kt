package app.di6

import app.user.UserDataRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import user.storage.RememberedUserDataSource
import uu0.a_2 as ParametersHolder
import xu0.a_2 as Scope

/**
 * Produces a UserDataRepository backed by the container's RememberedUserDataSource.
 */
object JoinDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		return UserDataRepository(
			scope.b(null, RememberedUserDataSource::class, null) as RememberedUserDataSource
		)
	}
}
