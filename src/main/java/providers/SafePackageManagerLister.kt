/*
 * Lists content providers in two stages: it first fetches installed packages without provider
 * details, then asks for provider info one package at a time.
 */
package providers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo

class SafePackageManagerLister(
    fallback: ProviderLister?,
) : ProviderLister(fallback) {

    @SuppressLint("QueryPermissionsNeeded")
    override fun queryProviders(context: Context): List<ProviderInfo> {
        return context.packageManager.getInstalledPackages(0)
            .mapNotNull { pack: PackageInfo ->
                try {
                    context.packageManager.getPackageInfo(pack.packageName, PackageManager.GET_PROVIDERS)
                } catch (e: Throwable) {
                    // A package whose lookup throws is skipped, so one failing package drops only
                    // its own providers and not the whole list.
                    null
                }
            }
            .filter { it.providers != null }
            .flatMap<PackageInfo, ProviderInfo> { pack ->
                pack.providers!!.toList()
            }
    }
}
