package app.provider

import android.content.ContentValues
import signature.AuthorityInfo

/**
 * Column names must match those read back by toProviderInfo.
 */
fun List<AuthorityInfo>.toContentValues() = map { info ->
    ContentValues().apply {
        put("providerName", info.providerName)
        put("priority", info.priority)
    }
}.run { toTypedArray() }

/** The name under which the shared provider calls the mapping above. */
object ContentValuesMapper {
    fun toContentValues(infos: List<AuthorityInfo>) = infos.toContentValues()
}
