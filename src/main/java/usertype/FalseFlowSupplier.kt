package usertype

import org.koin.core.parameter.parametersOf

/** Builds the factory value for `false`. */
object FalseFlowSupplier : () -> Any {
    /**
     * A new flow is created on every call, not shared between callers.
     */
    override operator fun invoke(): Any = parametersOf(false)
}
