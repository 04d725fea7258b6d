/*
 * Lists content providers by asking the package manager for every installed package with provider
 * details in one call, dropping packages that declare none and flattening the rest into one list.
 */
package providers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo

class PackageManagerLister(
    fallback: ProviderLister?,
) : ProviderLister(fallback) {

    @SuppressLint("QueryPermissionsNeeded")
    override fun queryProviders(context: Context): List<ProviderInfo> {
        return context.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
            .filter { it.providers != null }
            .flatMap<PackageInfo, ProviderInfo> { pack ->
                pack.providers!!.toList()
            }
    }
}
