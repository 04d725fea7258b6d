/*
 * Declares four HTTP interceptors and the parameter maps each one is configured with. Each map
 * lives in a named factory. Each interceptor is a single: it is constructed with one injected
 * dependency, and apply then hands it its map through setParams, looked up by the matching
 * qualifier. Because the interceptors are singles and the maps are factories, the map an
 * interceptor holds is built when that interceptor is first created, so later changes to
 * RemoteConfig do not reach an interceptor that already exists.
 */
package app.di7

import akamai.AkamaiInterceptor
import app.security.interceptor.SecurityComponent
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import remoteconfig.RemoteConfig
import network.anonymous.token.AnonymousTokenInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

object InterceptorsModule {
/**
 * Koin resolves definitions by type and qualifier when they are requested, so the singles may
 * refer to factories declared anywhere in the module.
 */
val interceptorsModule = module {

    // The security component's config: its OTP type, whitelist and unauthorized codes.
    factory(
        qualifier = named("component-ic-security-security-interceptor")
    ) {
        // The map is built by OtpConfigDefinition from this scope and the definition parameters.
        // Only the map's key and value types go unchecked, because generics are erased.
        @Suppress("UNCHECKED_CAST")
        return@factory OtpConfigDefinition(this, it) as Map<String, Any?>
    }

    factory(
        qualifier = named("component-dm-headers-interceptor")
    ) {
        // Besides its string keys, the map holds one endpoint-security entry of type tsec. Its
        // domain whitelist ".*" matches any domain, while its endpoint whitelist and blacklist are
        // empty lists.
        return@factory mapOf(
            "appId" to "",
            "encryptionKey" to "",
            "encryptionVersion" to "",
            "host" to "",
            "endpoints" to listOf<String>(),
            "endpointsSecurity" to listOf(mapOf(
                "id" to "",
                "type" to "tsec",
                "endpointsWhitelist" to emptyList<String>(),
                "domainsWhitelist" to listOf(".*"),
                "domainsBlacklist" to emptyList<String>()
            ))
        )
    }

    // This config names tsec as authHeaderName and whitelists two regexes: document paths ending
    // in /file/ and application paths under devices-management devices.
    factory(
        qualifier = named("component-dm-anonymous-interceptor")
    ) { mapOf(
            "authHeaderName" to "tsec",
            "whiteList" to listOf(
                ".*/documents/.*/documents/.*/file/",
                ".*/devices-management/.*/devices/.*/applications.*"
            )
        )
    }

    // Each entry pairs an endpoint regex with one HTTP method, so a path such as
    // /customers/v1/customers needs separate GET and POST entries. Alternation such as
    // (security|authentication-devices) lets a single entry cover two path roots. The
    // software-tokens GET entry also lists the deviceId query parameter.
    factory(
        qualifier = named("component-dm-akamai-interceptor")
    ) {
        // The host is read from RemoteConfig.apiUrls, the same source the web-app bundle's Akamai
        // config uses.
        return@factory mapOf(
            "host" to get<RemoteConfig>().apiUrls,
            "endpointsAkamai" to listOf(
                mapOf(
                    "endpoint" to ".*/TechArchitecture/co/grantingTicket/.*",
                    "method" to "POST"
                ),
                //endpoint receivers
                mapOf(
                    "endpoint" to ".*/receivers/.*/receivers.*",
                    "method" to "POST"
                ),
                //endpoint security-mechanisms
                mapOf(
                    "endpoint" to ".*/security/.*/security-mechanisms/validate",
                    "method" to "POST"
                ),
                //endpoint customers
                mapOf(
                    "endpoint" to ".*/customers/.*/customers",
                    "method" to "GET"
                ),
                mapOf(
                    "endpoint" to ".*/customers/.*/customers",
                    "method" to "POST"
                ),
                //endpoint identities-operations
                mapOf(
                    "endpoint" to ".*/identities-operations/.*/update-password",
                    "method" to "POST"
                ),
                mapOf(
                    "endpoint" to ".*/identities-operations/.*/reset-password",
                    "method" to "POST"
                ),
                //endpoints users-management
                mapOf(
                    "endpoint" to ".*/users-management/.*/profiles/activate",
                    "method" to "POST"
                ),
                mapOf(
                    "endpoint" to ".*/users-management/.*/profiles/pre-activate",
                    "method" to "POST"
                ),
                //soft tokens functionality
                mapOf(
                    "endpoint" to ".*/(security|authentication-devices)/.*/software-tokens",
                    "method" to "GET",
                    "queryParams" to listOf("deviceId")
                ),
                mapOf(
                    "endpoint" to ".*/(security|authentication-devices)/.*/software-tokens(/.*/activation)?",
                    "method" to "POST"
                ),
                //endpoints logging (enrollment - reset pass)
                mapOf(
                    "endpoint" to ".*/credentials-lifecycle/.*/customer-password/(enrollments|resets)",
                    "method" to "POST"
                )
            )
        )
    }

    /* INTERCEPTORS */

    single { AccessTokenInterceptor(get()).apply { setParams(this@single.get(qualifier = named("component-dm-headers-interceptor"))) } }

    single { SecurityComponent(get()).apply { setParams(this@single.get(qualifier = named("component-ic-security-security-interceptor"))) } }

    single { AnonymousTokenInterceptor(get()).apply { setParams(this@single.get(qualifier = named("component-dm-anonymous-interceptor"))) } }

    // Only the Akamai interceptor also takes androidApplication(), which needs Koin to have been
    // started with an Android context.
    single { AkamaiInterceptor(get(), androidApplication()).apply { setParams(this@single.get(qualifier = named("component-dm-akamai-interceptor"))) } }
}
}
