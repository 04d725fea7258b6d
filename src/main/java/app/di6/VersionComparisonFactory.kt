/*
 * Builds a FeatureFlagsRepository from scope dependencies and tells it whether the current version
 * name is greater than the stored one.
 */
package app.di6

import app.storage5.AppVersionStorage
import featureflags.FeatureFlagsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VersionComparisonFactory : (Scope, ParametersHolder) -> FeatureFlagsRepository {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): FeatureFlagsRepository {
        val appVersionStorage = scope.get<AppVersionStorage>()
        // Compares names part by part, numerically where possible, so "10.0" sorts above "9.0".
        val hasChangedVersion =
            compareVersionNames(appVersionStorage.getVersionName(), appVersionStorage.storedVersionName) > 0
        return FeatureFlagsRepository(
            local = scope.get(),
            remote = scope.get(),
            fetcher = scope.get(),
            storage = scope.get(),
            hasChangedVersion = hasChangedVersion
        )
    }

    /** Dot-separated names compared part by part, numerically where both parts are numbers. */
    fun compareVersionNames(a: String, b: String): Int {
        // Splitting on dots turns "1.10" into ["1", "10"].
        val left = a.split('.')
        val right = b.split('.')
        // The shorter name is padded with "0" parts, so "1" and "1.0" compare equal.
        for (i in 0 until maxOf(left.size, right.size)) {
            val l = left.getOrElse(i) { "0" }
            val r = right.getOrElse(i) { "0" }
            val ln = l.toLongOrNull()
            val rn = r.toLongOrNull()
            // When either part is not a number, the parts are compared as strings, so "2" against
            // "2a" is negative because "2a" is longer.
            val c = if (ln != null && rn != null) ln.compareTo(rn) else l.compareTo(r)
            // The first differing part decides: "1.10" against "1.9" compares 10 with 9 and
            // returns a positive value.
            if (c != 0) return c
        }
        // Zero only when every part matched, including the padded parts.
        return 0
    }
}
