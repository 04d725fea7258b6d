/*
 * Orders provider entries by their authority string.
 */
package app.provider2

import android.content.pm.ProviderInfo

class AuthorityComparator : Comparator<ProviderInfo> {
    /**
     * A null entry throws here instead of being sorted.
     */
    override fun compare(a: ProviderInfo?, b: ProviderInfo?): Int =
        compareValues(a!!.authority, b!!.authority)
}
