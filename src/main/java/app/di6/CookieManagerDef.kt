/*
 * Koin definition that builds a java.net CookieManager set to accept cookies from every server; it
 * ignores the scope and parameters it receives.
 */
package app.di6

import java.net.CookieManager
import java.net.CookiePolicy
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CookieManagerDef : Lambda<CookieManager>(2), Function2<Scope, ParametersHolder, CookieManager> {
	override fun invoke(scope: Scope, params: ParametersHolder): CookieManager {
		val cookieManager = CookieManager()
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
		return cookieManager
	}
}
