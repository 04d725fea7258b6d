package app.di6

import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import at0.w_2 as JavaNetCookieJar
import at0.z_2 as OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		// Uses the bound CookieHandler, the CookieManager built by CookieManagerDef, to back the
		// cookie jar.
		val cookieManager = scope.b(
			null,
			CookieHandler::class,
			null
		) as CookieHandler
		return OkHttpClient(
			OkHttpClient.a_2()
				.also {
					val cookieJar = JavaNetCookieJar(cookieManager)
					it.j = cookieJar
					val unit = TimeUnit.SECONDS
					// Every one of the four timeout setters gets 30 seconds, so no single phase
					// waits longer than that.
					it.a(30L, unit)
					it.c(30L, unit)
					it.d(30L, unit)
					it.b(30L, unit)
				}
		)
	}
}
