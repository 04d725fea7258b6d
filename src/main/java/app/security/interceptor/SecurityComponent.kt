/*
 * Installs a request security interceptor on the network client and passes its security demands to
 * the page through action keys. The init block registers three parameters (type, whitelist,
 * config) that fill the fields. onConfigured then uses them to pick a validation strategy, builds
 * the interceptor with onSecurityNeeded as its listener and adds it to the worker. When the
 * interceptor reports a requirement, onSecurityNeeded posts dispatches to the main thread. The
 * page answers through changeHeaders or clearAdditionalOption, which write the interceptor's
 * headers and cancelled fields, so onConfigured must run before either.
 */
package app.security.interceptor

import action.ActionKey
import android.os.Handler
import android.os.Looper
import app.response.ApiConfig
import app.security.factory.SecurityInterceptorFactory
import app.security.interceptor2.RequestSecurityInterceptor
import app.security2.SecurityScheme as SecurityMethod
import app.security2.SecurityType
import auth2.OtpAuthHandler
import auth2.TokenHandler
import component.BaseComponent
import network2.NetworkClient

/**
 * Component that installs a security interceptor on the worker and reports the additional
 * security it needs through [ActionKey]s.
 *
 * @constructor Returns a component [SecurityComponent].
 */
class SecurityComponent(private val worker: NetworkClient) : BaseComponent() {

    companion object {
        val OTP_HEADERS_SECURITY_OPERATION = ActionKey<Map<String, String>>("otp-headers-security-operation")
        val SECOND_FACTOR_ADDITIONAL_SECURITY_NEEDED = ActionKey<String>("second-factor-additional-security-needed")
        /**
         * Lists the security methods offered for the waiting request.
         */
        val OTP_ADDITIONAL_SECURITY_OPERATION = ActionKey<List<SecurityMethod>>("otp-additional-security-operation")

        val WRONG_PARAMS_ADDITIONAL_SECURITY = ActionKey<Any?>("wrong-params-additional-security")
    }

    override val id = "component-ic-security-security-interceptor"

    /**
     * Must be set through the "type" parameter before the component is configured, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: String
    /**
     * Stays null when no whitelist parameter was given; onConfigured then passes an empty list
     * instead.
     */
    var whiteList: List<String>? = null
    /**
     * Built from the config parameter's map; stays null if none was given, and either handler
     * receives it as it is.
     */
    var authenticationSource: ApiConfig? = null
    /**
     * Assigned only in onConfigured; changeHeaders and clearAdditionalOption throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var securityInterceptor: RequestSecurityInterceptor
    /**
     * Kotlin's lazy caches the value, so later reads reuse the same factory instance.
     */
    private val lazyParams by lazy { SecurityInterceptorFactory() }

    init {
        // Each lambda only stores its value; choosing the strategy and building objects happen
        // later, in onConfigured.
        registerParameter({ value: String -> type = value }, "type")
        registerParameter({ value: List<String> -> whiteList = value }, "whitelist")
        // The config map is wrapped in ApiConfig as soon as the parameter is set, not in
        // onConfigured.
        registerParameter({ value: Map<String, Any> -> authenticationSource = ApiConfig(value) }, "config")
    }

    override fun onConfigured() {
        // Creates the factory the first time the component is installed
        lazyParams
        // Only "OTP" and "SECOND_FACTOR" are accepted, and the match is case-sensitive, so "otp"
        // reaches the else branch and throws.
        val strategy = when (type) {
            "OTP" -> {
                // The OTP handler is given six accepted methods: token and SMS codes, soft tokens
                // and their challenge variants, and Cronto tokens.
                OtpAuthHandler(
                    securityTypes = listOf(
                        SecurityMethod.OTP_TOKEN,
                        SecurityMethod.OTP_SMS,
                        SecurityMethod.SOFT_TOKEN,
                        SecurityMethod.SOFT_TOKEN_CHALLENGE,
                        SecurityMethod.SOFT_TOKEN_CHALLENGE_R2,
                        SecurityMethod.CRONTO_TOKEN
                    ),
                    settings = authenticationSource
                )
            }

            "SECOND_FACTOR" -> {
                TokenHandler(settings = authenticationSource)
            }

            else -> {
                throw IllegalStateException("Unknown login type.")
            }
        }

        // The listener is a bound reference, so the interceptor calls back into this component's
        // onSecurityNeeded.
        securityInterceptor = RequestSecurityInterceptor(
            whiteList = whiteList ?: emptyList(),
            validator = strategy,
            listener = this::onSecurityNeeded
        )
        worker.addInterceptor(securityInterceptor)
    }

    /** The headers the page signed: the waiting request goes on with them. */
    fun changeHeaders(headers: Map<String, String>) {
        securityInterceptor.headers = headers
    }

    /** The page cancelled the additional security: the waiting request is cancelled, with no headers. */
    fun clearAdditionalOption() {
        securityInterceptor.headers = emptyMap()
        securityInterceptor.cancelled = true
    }

    /** method to propagate the needed additional security */
    private fun onSecurityNeeded(response: SecurityType) {
        when (response) {
            is SecurityType.SecurityRequirements -> {
                // toMap copies the headers before posting, so the dispatched map is a snapshot
                // that later changes to response.headers do not reach.
                val headers = response.headers.toMap()
                // Posting to the main looper runs dispatch on the main thread whichever thread the
                // interceptor calls from; the two posts run in order, headers first and then the
                // method list.
                Handler(Looper.getMainLooper()).post {
                    dispatch(OTP_HEADERS_SECURITY_OPERATION, headers)
                }
                Handler(Looper.getMainLooper()).post {
                    dispatch(OTP_ADDITIONAL_SECURITY_OPERATION, response.securityTypeList)
                }
            }
            is SecurityType.BearerToken -> {
                // Read into a local before posting, so the posted lambda captures only the token
                // value.
                val token = response.token
                Handler(Looper.getMainLooper()).post {
                    dispatch(SECOND_FACTOR_ADDITIONAL_SECURITY_NEEDED, token)
                }
            }
            is SecurityType.NoSecurity -> {
                val headers = emptyMap<String, String>()
                Handler(Looper.getMainLooper()).post {
                    dispatch(OTP_HEADERS_SECURITY_OPERATION, headers)
                }
                Handler(Looper.getMainLooper()).post {
                    dispatch(WRONG_PARAMS_ADDITIONAL_SECURITY, null)
                }
            }
        }
    }
}
