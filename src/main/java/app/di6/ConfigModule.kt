/*
 * Registers the app's configuration values as singletons, most of them keyed by a string
 * qualifier, so several entries can share a type such as String. A consumer must ask for the same
 * type and the same qualifier. For example, contentRepositoryFactory looks up named("aem_host") as
 * a String.
 */
package app.di6

import app.token2.MelvaVoConfig
import org.koin.dsl.module
import org.koin.core.qualifier.named
import remoteconfig.RemoteConfig

object ConfigModule {

    val configModule = module {

        single<RemoteConfig>(definition = remoteConfigDefinition) // Remote Config

        // Qualifier names must match the lookup exactly. Both the type and the qualifier identify
        // a binding.
        single<String>(named("config_host"), definition = configHostDefinition)

        single<Map<String, String>>(named("config_paths"), definition = configPathsDefinition)

        single<String>(named("aem_host"), definition = aemHostDefinition)

        // This entry holds a Pair of two strings, not one String, so it must be looked up as
        // Pair<String, String>.
        single<Pair<String, String>>(named("onboarding_host"), definition = onboardingHostDefinition)

        single<MelvaVoConfig>(named("soft_token_config"), definition = melvaVoConfigDefinition)

        single<String>(named("gema_host"), definition = gemaHostDefinition)

        single<String>(named("gema_path"), definition = gemaPathDefinition)

        single<String>(named("single_host"), definition = singleHostDefinition)

        single<String>(named("single_path"), definition = singlePathDefinition)

        single<String>(named("verishow_host"), definition = verishowHostDefinition)

    }
}
