package app.di5

import biometrics.BiometricsPlugin

/* -------------------------
   Proveedores concretos
   ------------------------- */

object BiometricsFactory : () -> Any {
    /**
     * Each call returns a new BiometricsPlugin and never reuses an earlier one.
     */
    override fun invoke(): Any = BiometricsPlugin()
}
