/*
 * Koin definition that builds UserAgentInterceptor with a user-agent string that is fixed apart
 * from device fields.
 */
package app.di6

import android.os.Build
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webview6.UserAgentInterceptor

object UserAgentFactory : Function2<Scope, ParametersHolder, UserAgentInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAgentInterceptor {
        // Gives "CO", so the string starts "GLOMO_CO/25.60.22".
        val browserName = "co".uppercase()
        // Release, manufacturer and model are read from Build when this runs.
        val userAgent = "GLOMO_${browserName}/25.60.22 (Android;${Build.VERSION.RELEASE};${Build.MANUFACTURER} ${Build.MODEL})"
        return UserAgentInterceptor(userAgent)
    }
}
