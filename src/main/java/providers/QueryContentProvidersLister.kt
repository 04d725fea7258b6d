/*
 * Lists content providers through the package manager's queryContentProviders for this process's
 * uid, with no process-name filter and no flags.
 */
package providers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ProviderInfo
import android.os.Process

class QueryContentProvidersLister(
    fallback: ProviderLister?,
) : ProviderLister(fallback) {

    @SuppressLint("QueryPermissionsNeeded")
    override fun queryProviders(context: Context): List<ProviderInfo> =
        context.packageManager.queryContentProviders(null, Process.myUid(), 0)
}
