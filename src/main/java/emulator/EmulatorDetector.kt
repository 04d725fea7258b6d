/*
 * Holds lists of emulator-related socket paths, file names and package names, plus a helper that
 * checks paths on the file system. `anyPathExists` returns true as soon as one given path exists.
 */
package emulator

import android.content.Context
import java.io.File

/**
 * Detector de dispositivos que corren en emuladores
 * [context] requerido.
 */
internal class EmulatorDetector(private val context: Context) {

    companion object {

        private val genymotionSockets: List<String> =
            listOf("/dev/socket/genyd", "/dev/socket/baseband_genyd")

        /**
         * These entries have no directory, so `File` resolves them against the process working
         * directory, not the filesystem root.
         */
        private val noxFiles: List<String> =
            listOf("fstab.nox", "init.nox.rc", "ueventd.nox.rc")

        private val andyFiles: List<String> =
            listOf("fstab.andy", "ueventd.andy.rc")

        private val x86Files: List<String> = listOf(
            "ueventd.android_x86.rc",
            "x86.prop",
            "ueventd.ttVM_x86.rc",
            "init.ttVM_x86.rc",
            "fstab.ttVM_x86",
            "fstab.vbox86",
            "init.vbox86.rc",
            "ueventd.vbox86.rc"
        )

        private val qemuSockets: List<String> = listOf("/dev/socket/qemud", "/dev/qemu_pipe")

        private val emulatorPackages: List<String> = listOf(
            "com.google.android.launcher.layouts.genymotion",
            "com.bluestacks.",
            "com.bignox.",
            "com.vphone.",
            "com.nox.mopen.app",
            "me.haima.",
            "cn.itools.",
            "com.kop.",
            "com.kaopu.",
            "com.microvirt."
        )

        /**
         * Verifica si al menos alguno de los paths existe en el File System
         * @return true si al menos uno existe.
         * */
        fun anyPathExists(targets: List<String>): Boolean {

            // Paths are checked in list order and the loop stops at the first one that exists; an
            // empty list returns false.
            for (path in targets) {
                if (File(path).exists()) return true
            }

            return false
        }
    }
}
