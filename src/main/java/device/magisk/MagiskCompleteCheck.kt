/*
 * Runs three checks in turn and returns their outcomes in one map keyed by the three integer
 * constants. The first checks whether a package, named by a Base64 constant decoded at runtime, is
 * installed. The second binds MagiskService and waits for a Boolean from a
 * MagiskServiceConnection. The third lists installed packages that request every permission in
 * either of two permission lists, minus whitelisted names. Each check is wrapped in
 * catchingAndLog, so a failure in one becomes that check's own Result2 and the later checks still
 * run.
 */
package device.magisk

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import java.util.Base64
import kotlin.coroutines.suspendCoroutine

import app.coroutine.catchingAndLog
import app.device2.getPackageInfoCompat
import app.device2.isPackageInstalled
import app.result4.Result2
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.rennemex.magisk.service.MagiskService
import permissions.Permissions

/**
 * Keys of the HashMap that invoke returns; callers find each check's Result2 by these values.
 */
const val KEY_TARGET_PACKAGE_INSTALLED = 0
const val KEY_MAGISK_RESULT = 1
const val KEY_MAGISK_PACKAGE_NAMES = 2


class MagiskCompleteCheck(
    private val context: MagiskApi,
    private val checkWhitelist: Boolean,
    private val whiteListPackages: Set<String>
) {
    suspend operator fun invoke(): HashMap<Int, Result2<*>> {
        val isTargetPackageInstalled = catchingAndLog {
            // Any exception from decoding or from the package lookup is turned into false by
            // getOrDefault, so this check reports false rather than an error.
            runCatching {
                val packageNameBase64 = "Y29tLnRvcGpvaG53dS5tYWdpc2s="
                // java.util.Base64 exists only from API 26 (O); older releases decode with
                // android.util.Base64 instead.
                val decoded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Base64.getDecoder().decode(packageNameBase64)
                } else {
                    android.util.Base64.decode(packageNameBase64, android.util.Base64.NO_WRAP)
                }
                context.context
                    .isPackageInstalled(
                        packageName = String(decoded, Charsets.UTF_8)
                    )
            }.getOrDefault(false)
        }

        val magiskResult: Result2<Boolean> = catchingAndLog {
            // Suspends until the MagiskServiceConnection resumes this continuation, and the
            // connection is stored on the shared MagiskApi before bindService, which reads it back
            // from there.
            suspendCoroutine { continuation ->
                context.connection = MagiskServiceConnection(
                    holder = context,
                    continuation = continuation,
                    shouldUnbind = checkWhitelist
                )
                val serviceIntent = Intent(context.context, MagiskService::class.java)
                // BIND_AUTO_CREATE starts the service if it is not already running.
                context.context.bindService(
                    serviceIntent,
                    context.connection as ServiceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }.getOrThrow()
        }

        val hasSystemPackages: Result2<List<String>> = catchingAndLog {
            // Below API 29 (Q) the lists that include external storage permissions are used; from
            // Q on, the variants without them are used.
            val restricted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Permissions.restrictedPermissions
            } else {
                Permissions.restrictedPermissionsNoExternalStorage
            }

            val normal = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Permissions.permissions
            } else {
                Permissions.permissionsNoExternalStorage
            }

            // A package is reported if it requests all of the restricted list or all of the normal
            // list.
            val permissions = arrayOf(restricted, normal)

            // If any step of the scan throws, including a single getPackageInfoCompat call, the
            // whole scan yields an empty list.
            kotlin.runCatching {
                val pm = context.context.packageManager

                // API 33 (TIRAMISU) takes a flags object instead of an int flag.
                val packages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    pm.getInstalledApplications(PackageManager.GET_META_DATA)
                }

                // Each app maps to its own name if it matches, else to "". For example, a package
                // matching both lists gives [name, name], and firstOrNull keeps the first. A
                // package matching neither gives [], and orEmpty turns the null into "", which the
                // filter below drops.
                packages.map { appInfo ->
                    val packageInfo = pm.getPackageInfoCompat(
                        packageName = appInfo.packageName,
                        flags = PackageManager.GET_PERMISSIONS
                    )

                    val result = permissions.map { systemPermissions ->
                        if (packageInfo.requestedPermissions?.toList()
                                .orEmpty()
                                .containsAll(systemPermissions)
                        ) {
                            appInfo.packageName
                        } else {
                            null
                        }
                    }.filterNotNull()

                    result.firstOrNull().orEmpty()
                }
            }.getOrDefault(emptyList())
                .filter { packageName ->
                    packageName.isNotEmpty()
                }.filter { packageName ->
                    !whiteListPackages.contains(packageName)
                }
        }

        return hashMapOf(
            KEY_TARGET_PACKAGE_INSTALLED to isTargetPackageInstalled,
            KEY_MAGISK_RESULT to magiskResult,
            KEY_MAGISK_PACKAGE_NAMES to hasSystemPackages
        )
    }
}
