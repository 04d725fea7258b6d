package app.di5

import sydevio.SydeVioModule

/**
 * Each call returns a new SydeVioModule and never reuses an earlier one.
 */
object SydeVioFactory : () -> Any {
    override fun invoke(): Any = SydeVioModule()
}
