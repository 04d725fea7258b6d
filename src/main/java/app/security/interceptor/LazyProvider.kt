/*
 * Function object whose code picks what invoke returns. Code 0 builds a new
 * SecurityInterceptorFactory, codes 1 and 2 return Unit, code 3 returns the current time as a UTC
 * timestamp string, and any other code returns AppUtils.naturalAuthentication.
 */
package app.security.interceptor

import app.security.factory.SecurityInterceptorFactory
import app.user.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LazyProvider(private val code: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (code) {
            0 -> {
                return SecurityInterceptorFactory()
            }

            1 -> {
                return Unit
            }

            2 -> {
                return Unit
            }

            // The pattern quotes the Z literally, so the formatter is set to UTC to match it.
            3 -> {
                // A new formatter is made on each call, so no SimpleDateFormat instance is shared
                // between calls or threads; the output has millisecond precision.
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date())
            }

            else -> {
                return AppUtils.naturalAuthentication
            }
        }
    }
}
