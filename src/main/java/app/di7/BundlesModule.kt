/*
 * Supplies Koin factories for a web-app Bundle and for the two config maps it names. The Bundle
 * holds a title, a URL taken from remote config, toolbar and back flags and a plugin list. Its
 * AkamaiConfigKey and EndpointsSecurityConfigKey values repeat the qualifiers of the other two
 * factories. Every definition is a factory, so each request builds a new Bundle or map and reads
 * RemoteConfig again.
 */
package app.di7

import android.os.Bundle
import remoteconfig.RemoteConfig
import org.koin.core.qualifier.named
import org.koin.dsl.module

object BundlesModule {
val bundlesModule  = module {


    factory(named("cuenta_en_linea_web_app_bundle")) {
        val bundle = Bundle()
        bundle.putString("title", "Onboarding")
        val facetsUrlParts = get<RemoteConfig>().serversideAemUrls
        // The two parts of serversideAemUrls are concatenated, so "a" and "b" give "ab". When the
        // pair is null, "url" is stored as null.
        val facetsUrl = facetsUrlParts?.let {
            "${it.first}${it.second}"
        }
        bundle.putString("url", facetsUrl)
        bundle.putBoolean("backDisabled", true)
        bundle.putBoolean("hideToolbar", true)
        bundle.putBoolean("hideToolbar", true)
        bundle.putBoolean("mediaPlaybackRequired", false)

        bundle.putStringArrayList("pluginIds", arrayListOf("LocalStoragePlugin", "PermissionsPlugin", "Sms", "SydeVio", "SelfieCapture", "VideoCapture", "AppsFlyerPlugin", "NativeSettings"))
        bundle.putString("AkamaiConfigKey", "akamai_config_cuenta_en_linea_web_app_bundle")
        bundle.putString("EndpointsSecurityConfigKey", "endpoints-security_cuenta_en_linea_web_app_bundle")
        bundle
    }

    // The host comes from RemoteConfig.apiUrls. Only POST requests whose path matches the
    // grantingTicket regex are listed.
    factory(named("akamai_config_cuenta_en_linea_web_app_bundle")) {
        mapOf(
            "host" to get<RemoteConfig>().apiUrls,
            "endpointsAkamai" to listOf(
                mapOf(
                    "endpoint" to ".*/TechArchitecture/co/grantingTicket/.*",
                    "method" to "POST"
                )
            )

        )
    }
    // Entry C_LINEA of type tsec whitelists two document path regexes. Its domain whitelist ".*"
    // matches any domain, and its blacklist is empty.
    factory(named("endpoints-security_cuenta_en_linea_web_app_bundle")) {
        mapOf(
            "endpointsSecurity" to listOf(
                mutableMapOf(
                    "id" to "C_LINEA",
                    "type" to "tsec",
                    "endpointsWhitelist" to listOf(".*/local-documents/.*/documents/.*", ".*/documents/.*/documents/.*"),
                    "domainsWhitelist" to listOf(".*"),
                    "domainsBlacklist" to emptyList<String>()
                )
            )
        )
    }

}
}
