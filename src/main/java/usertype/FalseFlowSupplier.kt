package usertype

import flows.FlowFactory

/** Builds the factory value for `false`. */
object FalseFlowSupplier : () -> Any {
    /**
     * A new flow is created on every call, not shared between callers.
     */
    override operator fun invoke(): Any = FlowFactory.create(false)
}
