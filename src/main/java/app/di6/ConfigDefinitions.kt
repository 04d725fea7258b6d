package app.di6

import app.config6.EnvironmentConfig
import app.token2.MelvaVoConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import remoteconfig.RemoteConfig

/**
 * ConfigModule's definitions: the remote configuration that EnvironmentConfig reads for the build's
 * environment, and the hosts, paths and settings that the other modules take from it by name.
 */
val remoteConfigDefinition: Definition<RemoteConfig> = { EnvironmentConfig(androidContext()).config.value }

val configHostDefinition: Definition<String> = { get<RemoteConfig>().apiUrls }

val configPathsDefinition: Definition<Map<String, String>> = { get<RemoteConfig>().apiPaths }

val aemHostDefinition: Definition<String> = { get<RemoteConfig>().aemhost }

// The host and path pairs are set only when the environment gives both; a missing one stands as
// empty strings.
val onboardingHostDefinition: Definition<Pair<String, String>> = { get<RemoteConfig>().serversideAemUrls ?: ("" to "") }

val melvaVoConfigDefinition: Definition<MelvaVoConfig> = {
    requireNotNull(get<RemoteConfig>().melvaVo) { "the environment has no soft token (melvaVo) settings" }
}

val gemaHostDefinition: Definition<String> = { get<RemoteConfig>().commercialServerSideAemUrls?.first ?: "" }

val gemaPathDefinition: Definition<String> = { get<RemoteConfig>().commercialServerSideAemUrls?.second ?: "" }

val singleHostDefinition: Definition<String> = { get<RemoteConfig>().sessionExtendEndpoint?.first ?: "" }

val singlePathDefinition: Definition<String> = { get<RemoteConfig>().sessionExtendEndpoint?.second ?: "" }

val verishowHostDefinition: Definition<String> = { get<RemoteConfig>().verishowVideosHost }
