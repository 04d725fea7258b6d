/*
 * Finds the app's own shared content provider, lists the other installed providers of the same
 * provider class, and decides which of them may be read. `findOtherProviders` excludes one
 * authority and keeps only providers whose class name matches `SharedProvider`. `isProviderSafe`
 * resolves each authority's package and runs it through `applyFingerprintPolicy`, and any
 * exception counts as a failure. Providers that pass are then queried for their own "proInfo" row.
 * `checkProviderStatus` combines the same steps into one status for a single authority.
 * `getSigningSha256` is separate and hashes a package's signing certificate.
 */
package app.provider

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import app.pss.PssConfigLoader
import app.pss.SecurityLevel
import app.result4.getOrThrow
import app.result6.HashAlgorithm
import codec.HexCase
import codec.encodeHex
import com.rensatec.sl.ar.android.storage.pss.provider.SharedProvider
import crypto.DigestOps
import java.security.ProviderException
import providers.ProviderListers
import security.signature.PermissionVerifier
import security.signature.SignatureVerifier2
import signature.AuthorityInfo
import signature.Fingerprint
import signature.ProviderStatus

object KeyStoreCleaner {

    /**
     * Looks only at providers declared by this package under the current process uid, with no
     * query flags, and returns null when none of them is a `SharedProvider`.
     */
    fun findSharedProviderAuthority(context: Context): String? {

        val sharedProviderInfo = context
            .packageManager
            .queryContentProviders(
                context.packageName,
                android.os.Process.myUid(),
                0
            ).firstOrNull {

                it.name == SharedProvider::class.java.canonicalName
            }

        return sharedProviderInfo?.authority
    }

    fun getProviderInfo(context: Context, destinationAuthority: String, authority: String): AuthorityInfo? {
        return try {
            // The query goes to `destinationAuthority`, while `authority` only fills the
            // providerName selection, so one provider can be asked about another; `use` closes the
            // cursor on every path.
            context.contentResolver.query(
                UriHelper.buildUri(destinationAuthority, "proInfo"),
                null,
                "providerName=?",
                arrayOf(authority),
                null
            )?.use {
                // A null cursor, an empty cursor, or a failed `moveToFirst` all give null rather
                // than an error; only the first row is read.
                if (it.count != 0 && it.moveToFirst()) {
                    it.toProviderInfo()
                } else {
                    null
                }
            }
        } catch (providerExc: ProviderException) {
            // If the exception has no message, a fallback that names both authorities is used.
            ErrorReporter.logAndThrow(
                providerExc,
                providerExc.message ?: "Error parsing Provider Info entry with authority: $authority, destination: $destinationAuthority"
            )
        }
    }

    fun findOtherProviders(context: Context, excludedAuthority: String): List<ProviderInfo> {

        // A null result from the lister is treated as no providers.
        val providersForThisBC = (ProviderListers.defaultLister.listProviders(context) ?: emptyList())
            .filter {
                it.name == SharedProvider::class.java.canonicalName
            }

        // This keeps every matching provider except the one with the excluded authority, normally
        // the caller's own.
        val withoutMyOwnProvider = providersForThisBC.filter {
            it.authority != excludedAuthority
        }

        return withoutMyOwnProvider
    }

    /**
     * Modes:
     * - [SecurityLevel.MEDIUM]:  Only have a specific permission
     * - [SecurityLevel.STRONG]:  Fingerprint verification
     * - [SecurityLevel.STRONG_WITH_MEDIUM]: Fingerprint verification and have a specific permission
     */
    fun applyFingerprintPolicy(
        context: Context,
        packageNameForProvider: String,
        fingerprints: List<Fingerprint>,
    ) {
        // In `STRONG_WITH_MEDIUM` the permission check runs first, so the signature check runs
        // only if the permission check does not throw; callers such as `isProviderSafe` treat any
        // exception from these checks as a failure.
        when (PssConfigLoader.securityLevel) {
            SecurityLevel.MEDIUM -> {
                PermissionVerifier.verifySharePermission(context, packageNameForProvider)
            }

            SecurityLevel.STRONG -> {
                SignatureVerifier2.verifyAppSignature(context, packageNameForProvider, fingerprints)
            }

            SecurityLevel.STRONG_WITH_MEDIUM -> {
                PermissionVerifier.verifySharePermission(context, packageNameForProvider)
                SignatureVerifier2.verifyAppSignature(context, packageNameForProvider, fingerprints)
            }
        }
    }

    /**
     * Verifies the package owning this authority against the configured security level.
     * Returns false if the provider cannot be resolved or the verification fails.
     */
    fun isProviderSafe(context: Context, authority: String): Boolean = try {
        // An authority that the package manager cannot resolve is unsafe without running any
        // check.
        val info = context.packageManager.resolveContentProvider(authority, 0) ?: return false
        applyFingerprintPolicy(context, info.packageName, PssConfigLoader.config.fingerprints)
        true
    } catch (securityException: Exception) {
        false
    }

    /**
     * Returns the provider info of the other providers whose authority is trusted
     */
    fun findTrustedProviders(context: Context, bcAuthority: String): ArrayList<AuthorityInfo> {
        // Each provider is asked about its own authority, and a query that throws or returns null
        // is dropped, so the list holds only trusted providers that answered.
        return findOtherProviders(context, bcAuthority)
            .filter { isProviderSafe(context, it.authority) }
            .mapNotNull { runCatching { getProviderInfo(context, it.authority, it.authority) }.getOrNull() }.let { ArrayList(it) }
    }

    /**
     * Checks the availability of an authority
     */
    fun checkProviderStatus(context: Context?, authority: String) = when {
        // A null context and an unresolvable authority both count as uninstalled.
        context == null || context.packageManager.resolveContentProvider(authority, 0) == null -> ProviderStatus.UNINSTALLED
        else -> try {
            // Cases: failed policy gives UNSAFE, no info row gives DISABLED, otherwise OK.
            if (!isProviderSafe(context, authority)) {
                LogHelper.logVerbose("Access blocked: Perform read to unsafe Provider [$authority]")
                ProviderStatus.UNSAFE
            } else if (getProviderInfo(context, authority, authority) == null) ProviderStatus.DISABLED else ProviderStatus.OK
        } catch (exception: Exception) {
            LogHelper.logVerbose("Access blocked: Perform read to unsafe Provider [$authority]")
            ProviderStatus.UNSAFE
        }
    }

    /**
     * Returns the uppercase hex SHA-256 only when the package has exactly one signature; a null
     * package name means the app's own package, and any failure gives null.
     */
    fun getSigningSha256(context: Context, packageName: String?): String? = try {
        context.packageManager
            .getPackageInfo(packageName ?: context.packageName, PackageManager.GET_SIGNATURES)
            ?.signatures
            ?.takeIf { it.size == 1 }
            ?.let { encodeHex(DigestOps.digest(HashAlgorithm.SHA256, it.first().toCharsString().toByteArray()).getOrThrow(), HexCase.UPPERCASE) }
    } catch (ignored: Exception) { null }
}
