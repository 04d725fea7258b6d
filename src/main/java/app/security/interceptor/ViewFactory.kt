package app.security.interceptor

import deviceinfo.DeviceInfoRepositoryImpl

/**
 * The first argument picks the branch; the other two are cast to the type that branch expects, so
 * a wrong type throws ClassCastException. Kinds 1 and above 2 (the spinner's and the slide menu
 * item's view bindings) stand in ViewFactory.2.kt.
 */
class ViewFactory(private val backupReportHeader: Int, private val simpleScheduleCellHeader: Any?, private val simpleScheduleCellBody: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (backupReportHeader) {
            0 -> {
                // Needs install to have run first, since securityInterceptor is lateinit and
                // throws if still unset.
                val setHeaders = (simpleScheduleCellHeader as SecurityComponent).securityInterceptor
                setHeaders.headers = simpleScheduleCellBody as Map<String, String>
                return Unit
            }

            2 -> {
                return (simpleScheduleCellHeader as DeviceInfoRepositoryImpl).deviceInfo.appInfo.computeUserFingerprint(simpleScheduleCellBody as String)
            }

            else -> throw IllegalArgumentException("No kind $backupReportHeader in this part of ViewFactory")
        }
    }
}
