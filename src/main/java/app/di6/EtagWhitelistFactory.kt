/*
 * Supplies the ETag whitelist: cache keys mapped to path regexes.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Nested under the single key "whitelist"; each pattern is anchored with $ so only paths ending in
 * that file name match.
 */
internal val EtagWhitelistFactory: Function2<Scope, ParametersHolder, Map<String, Map<String, String>>> = { _, _ ->
    val whitelist = mapOf(
        "etag-app-settings" to ".*/public.app-setting.json$",
        "etag-feature-flags" to ".*/feature-flags.json$",
        "etag-profiling" to ".*/profiling.json$"
    )

    mapOf("whitelist" to whitelist)
}
