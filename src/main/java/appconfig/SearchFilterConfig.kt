package appconfig

import java.util.concurrent.TimeUnit

/**
 * The cookie tracker's settings (di6 SearchFiltersFactory): how long the app may stay in the
 * background before its cookies are cleared, and the patterns of the cookies that are cleared
 * (none is told, so every cookie is kept).
 */
object SearchFilterConfig {
    val ttl: Pair<Long, TimeUnit> = 30L to TimeUnit.MINUTES
    val patterns: List<String> = emptyList()
}
