/*
 * Supplies a newly built BiometricsPlugin, typed as Plugin, on every invocation.
 */
package app.di5

import biometrics.BiometricsPlugin
import plugin.Plugin

/* -------------------------
   Proveedores concretos
   ------------------------- */

object BiometricsFactory : () -> Plugin {
    override fun invoke(): Plugin = BiometricsPlugin()
}
