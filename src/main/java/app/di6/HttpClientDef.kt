package app.di6

import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds an OkHttpClient that stores cookies in the scope's CookieHandler
 * through JavaNetCookieJar and sets each timeout to thirty seconds.
 */
object HttpClientDef : Lambda<OkHttpClient>(2), Function2<Scope, ParametersHolder, OkHttpClient> {
	override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
		val cookieManager = scope.get<CookieHandler>()
		return OkHttpClient.Builder()
				.also {
					val cookieJar = JavaNetCookieJar(cookieManager)
					it.cookieJar(cookieJar)
					val unit = TimeUnit.SECONDS
					it.connectTimeout(30L, unit)
					it.readTimeout(30L, unit)
					it.writeTimeout(30L, unit)
					// callTimeout caps the whole call at 30 seconds, even when connect, read and
					// write each stay under their own limits.
					it.callTimeout(30L, unit)
				}
				.build()
	}
}
