package app.security.interceptor

import deviceinfo.DeviceInfoRepositoryImpl

/**
 * The first argument picks the branch; the other two are cast to the type that branch expects, so
 * a wrong type throws ClassCastException. Kinds 1 and above 2 (the spinner's and the slide menu
 * item's view bindings) stand in ViewFactory.2.kt.
 */
class ViewFactory(private val kind: Int, private val receiver: Any?, private val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Needs install to have run first, since securityInterceptor is lateinit and
                // throws if still unset.
                val interceptor = (receiver as SecurityComponent).securityInterceptor
                interceptor.headers = argument as Map<String, String>
                return Unit
            }

            2 -> {
                return (receiver as DeviceInfoRepositoryImpl).deviceInfo.appInfo.computeUserFingerprint(argument as String)
            }

            else -> throw IllegalArgumentException("No kind $kind in this part of ViewFactory")
        }
    }
}
