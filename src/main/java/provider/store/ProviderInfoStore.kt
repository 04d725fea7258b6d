/*
 * Picks the master authority from the rows of the provider-info table. findMasterAuthority sorts
 * all rows by ascending priority. It returns the first name that equals the caller's authority,
 * which gets no status check, or whose status is OK, and deletes rows that fail both as it goes.
 * No rows, an error, or no match all end in ErrorReporter.logAndThrow.
 */
package provider.store

import android.content.Context
import storage.provider.ContentProviderRepository
import app.provider.ErrorReporter
import app.provider.KeyStoreCleaner
import app.provider.LogHelper
import signature.AuthorityInfo
import signature.ProviderStatus
import app.storage6.ProviderInfoTable

class ProviderInfoStore(context: Context, authority: String) :
    ContentProviderRepository<AuthorityInfo>(context, authority, ProviderInfoConverter) {
	
	override val schema = ProviderInfoTable
	override val keyColumn = "providerName"
	
	fun findMasterAuthority(): String {
		val callerAuthority = authority
		try {
			val providerInfos = getAllRows(null)
			if (providerInfos.isEmpty()) {
				ErrorReporter.logAndThrow(null, "Could not found authorities info")
			}
			// The lowest priority value wins: with priorities 1 and 5, the row with 1 is tried
			// first.
			providerInfos.sortedWith(PriorityComparator()).forEach { providerInfo ->
				val name = providerInfo.providerName
				when {
					name == callerAuthority -> {
						LogHelper.logVerbose("Caller provider is the master")
						return callerAuthority
					}
					KeyStoreCleaner.checkProviderStatus(context, name) == ProviderStatus.OK -> return name
					else -> {
						// A failed delete is only logged, so the search goes on to the next row.
						try {
							deleteRow(schema, providerInfo.providerName, null, null)
						} catch (exception: Exception) {
							LogHelper.logVerbose("Could not remove useless Provider Info entry [$name]")
						}
					}
				}
			}
		} catch (exception: Exception) {
			ErrorReporter.logAndThrow(exception, "There was an error getting the master provider")
		}
		ErrorReporter.logAndThrow(null, "Could not found Master Provider Info")
	}
	
	private class PriorityComparator : Comparator<AuthorityInfo> {
		override fun compare(o1: AuthorityInfo, o2: AuthorityInfo): Int = o1.priority.compareTo(o2.priority)
	}
}
