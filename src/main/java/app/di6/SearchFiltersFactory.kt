/*
 * Builds a Tracker from SearchFilterConfig's ttl, the scope's CookieClearer and one cookie matcher
 * per configured pattern.
 */
package app.di6

import appconfig.SearchFilterConfig
import app.cookies.CookieClearer
import app.cookies.RegexCookieMatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.Tracker

internal object SearchFiltersFactory : (Scope, ParametersHolder) -> Tracker {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Tracker {
        // Each pattern string is compiled into a Regex here, so an invalid pattern throws when the
        // Tracker is created.
        val patterns = SearchFilterConfig.patterns.map { regex -> RegexCookieMatcher(Regex(regex)) }
        return Tracker(
            SearchFilterConfig.ttl,
            clearer = scope.get<CookieClearer>(),
            matchers = patterns,
        )
    }
}
