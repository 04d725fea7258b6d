package app.provider2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import app.signature.AppSignature
import java.security.MessageDigest

/**
 * Helpers for querying the installed applications to find
 * the trusted storage providers.
 */
internal object AllowedProviders {
    /**
     * The application is allowed if it has been signed with
     * a certificate whose SHA256 hash matches the hash of
     * one of the allowed apps.
     */
    fun isAllowedApp(
        context: Context,
        appInfo: ApplicationInfo,
        allowedApps: List<AppSignature>): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // An empty allow list is always rejected on this path.
        !allowedApps.isEmpty() && allowedApps.any {
            // Decodes the hexadecimal hash into bytes.
            val digest = it.sha256
            // The stored hash must be lowercase hex with an even length; an uppercase digit gives
            // index -1 and a corrupt byte, and an odd length throws.
            val buffer = ByteArray(digest.length / 2)
            for (i in 0 until digest.length step 2) {
                val index = i shr 1
                val highNybble = HexUtils.DIGITS.indexOf(digest[i])
                val lowNybble = HexUtils.DIGITS.indexOf(digest[i + 1])
                // For example "3a" gives 3 shl 4 or 10, which is 0x3A.
                buffer[index] = (highNybble shl 4 or lowNybble).toByte()
            }
            context.packageManager.hasSigningCertificate(
                appInfo.uid, buffer, PackageManager.CERT_INPUT_SHA256)
        }
    } else {
        // Before P only the older signature API is read, so the hash is compared as a lowercase
        // hex string.
        val packageInfo = context.packageManager.getPackageInfo(appInfo.packageName,
            PackageManager.GET_SIGNATURES)
        // Apps signed with more than one certificate are rejected outright.
        if (packageInfo.signatures!!.size > 1) false
        else try {
            val md = MessageDigest.getInstance("SHA-256")
            val digest = HexUtils.toHex(md.digest(packageInfo.signatures!![0].toByteArray()))
            allowedApps.any { digest == it.sha256 }
        } catch (e: Exception) {
            false
        }
    }
    /**
     * Queries the application registry to find the trusted
     * storage providers. A provider is valid if it is a bus
     * provider of the group, its application is an allowed
     * one and it does not belong to this application.
     */
    fun getAllowedProviders(
        context: Context,
        group: String,
        allowedApps: List<AppSignature>): ArrayList<ProviderInfo> {
        // Allowed apps that are not installed are skipped.
        val appInfo = allowedApps.map {
            try {
                context.packageManager.getApplicationInfo(it.applicationId,
                    PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }.filterNotNull()
        val providers = appInfo.flatMap {
            @Suppress("DEPRECATION")
            context.packageManager.queryContentProviders(
                it.processName, it.uid, PackageManager.GET_META_DATA) ?: emptyList()
        }.filter {
            /* Only the bus content providers of the group
             * are kept. */
            it.name.endsWith("$group.BusContentProvider")
        }.sortedWith(AuthorityComparator())
        // Providers of this application are dropped by matching the authority prefix against its
        // package name.
        return providers.filter {
            isAllowedApp(context, it.applicationInfo, allowedApps)
        }.filter { !it.authority.startsWith(context.packageName) } as ArrayList<ProviderInfo>
    }
}
