/*
 * Decides whether the device looks rooted by chaining checks through isDeviceRooted: root-related
 * package names, su file paths, getprop and mount output, which-lookups for su, and Build.TAGS.
 * The output-parsing checks run external commands through execCommand and isCommandAvailable. Both
 * destroy the process and turn any failure into null or false, so a failed probe counts as not
 * rooted instead of throwing. The service itself only binds clients to a RootDetectionCheck built
 * around this service.
 */
package com.rensatec.ethermobilesdk.rennemex.root.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.device2.isPackageInstalled
import app.result4.runCatching
import device.root.RootDetectionCheck
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Scanner

/**
 * Service for detecting whether the device is rooted.
 *
 * This service checks for the presence of common root management packages, known paths to `su` files,
 * system properties that may indicate a development or insecure build, mount points with write access,
 * and the presence of commands commonly used in rooted environments.
 *
 */
internal class RootService : Service() {

    companion object {

        /**
         * Despite the deprecation marker, isDeviceRooted still tests each of these paths with
         * File.exists.
         */
        @Deprecated(message = "added to magisk service")
        private val suPaths: List<String> = listOf(
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/sbin/su",
            "/su/bin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/system/xbin/su",
            "/system/app/Superuser.apk",
        )

        /**
         * Still in use: hasWritableSystemMount compares each mount point against these entries
         * exactly, ignoring case.
         */
        @Deprecated(message = "done on magisk point and refactor")
        private val systemPaths: List<String> = listOf(
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sbin",
            "/etc",
        )

        /**
         * Still passed to isAnyPackageInstalled by isDeviceRooted, after the superuser package
         * list.
         */
        @Deprecated(message = "added on MagiskService")
        private val rootManagerPackages: List<String> = listOf(
            "com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license",
            "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine",
            "com.ramdroid.appquarantinepro",
        )

        @Deprecated("merged on MagiskService")
        private val superUserPackages: List<String> = listOf(
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
        )

        // Runs the command and returns its whole output split into lines, or null on failure.
        private fun execCommand(command: String): Array<String>? {
            var process: Process? = null
            try {
                // The single-string form of exec splits the command on whitespace, with no shell
                // involved.
                process = Runtime.getRuntime().exec(command)
                val inputStream = process.inputStream
                return inputStream?.let {
                    // The "\A" delimiter makes next() return the whole stream as one token. For
                    // empty output next() throws NoSuchElementException, which is caught below and
                    // yields null. The scanner is closed and the process destroyed on every path.
                    return@let Scanner(inputStream).use { scanner -> scanner.useDelimiter("\\A").next() }
                        .split(Regex("\n")).toTypedArray()
                }
            } catch (ignored: Throwable) {
                return null
            } finally {
                process?.destroy()
            }
        }

        /**
         * Stops at the first installed name, and an empty list yields false.
         */
        private fun Context.isAnyPackageInstalled(packages: List<String>): Boolean {
            for (packageName in packages) {
                if (isPackageInstalled(packageName)) {
                    return true
                }
            }

            return false
        }

        private fun hasDangerousSystemProperties(): Boolean {
            // Maps each property name to the value that counts as dangerous; getprop prints lines
            // such as [ro.debuggable]: [1].
            val dangerousProperties = mutableMapOf(
                "ro.debuggable" to 1,
                "ro.secure" to 0,
            )

            execCommand("getprop")?.let { lines ->
                for (line in lines) {
                    for (key in dangerousProperties.keys) {
                        // Both tests are substring matches on the same line, so [ro.secure]: [0]
                        // matches, as does any line holding the key text and the bracketed value
                        // anywhere.
                        if (line.contains(key) && line.contains("[${dangerousProperties[key]}]")) {
                            return true
                        }
                    }
                }
            } ?: return false

            // Reached when no line matched; the elvis branch above runs only when the command
            // itself failed.
            return false
        }

        private fun hasWritableSystemMount(): Boolean {
            execCommand("mount")?.let { lines ->
                for (line in lines) {
                    // Splits on single spaces, so for a line such as dev on /system type ext4
                    // (rw,seclabel) field 2 is the mount point and field 5 the option list.
                    val args = line.split(Regex(" "))

                    if (args.size >= 6) {
                        val mountType = args[5]

                        for (systemPath in systemPaths) {
                            if (systemPath.equals(args[2], ignoreCase = true)) {
                                // Strips the parentheses and splits on commas:
                                // (rw,seclabel,relatime) gives rw, seclabel and relatime, and the
                                // rw flag makes the method return true.
                                val flags =
                                    mountType.trimStart('(').trimEnd(')').split(Regex(","))

                                for (flag in flags) {
                                    if (flag.equals("rw", ignoreCase = true)) {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            } ?: return false

            return false
        }

        fun Context.isDeviceRooted() = runCatching {
            // The checks short-circuit left to right, so the process-spawning probes run only when
            // every package and file check found nothing; a null Build.TAGS counts as false.
            isAnyPackageInstalled(superUserPackages) ||
                    isAnyPackageInstalled(rootManagerPackages) ||
                    suPaths.any { path -> File(path).exists() } ||
                    hasDangerousSystemProperties() ||
                    hasWritableSystemMount() ||
                    isCommandAvailable(
                        arrayOf(
                            "which",
                            "su"
                        )
                    ) ||
                    isCommandAvailable(
                        arrayOf(
                            "/system/xbin/which",
                            "su"
                        )
                    ) ||
                    Build.TAGS?.contains("test-keys") ?: false
        }

        /**
         * Runs the command as an argument array and treats a non-empty first output line as proof
         * the command exists, since which prints a path only when it finds one.
         */
        private fun isCommandAvailable(command: Array<String>): Boolean {
            var process: Process? = null
            var result = false
            try {
                process = Runtime.getRuntime().exec(command)
                val readLine = BufferedReader(
                    InputStreamReader(
                        process.inputStream
                    )
                ).readLine()
                // No output gives a null line and false; any exception leaves result false, and
                // the process is destroyed either way.
                result = readLine?.isNotEmpty() ?: false
            } catch (_: Throwable) {
            } finally {
                process?.destroy()
            }
            return result
        }
    }

    /**
     * Each bind returns a new RootDetectionCheck constructed with this service.
     */
    override fun onBind(intent: Intent): IBinder = RootDetectionCheck(this)
}
