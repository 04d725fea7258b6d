package util2

import app.params.ParamFilter
import time.GetTrueTimeParams as TrueTimeParams

/**
 * The filter of the true-time command's parameters (the merged class's other roles, Compose
 * internals, the AppsFlyer conversion listener and the stack-trace processor, stand in AppUtils.2.kt).
 */
class AppUtils() : ParamFilter<TrueTimeParams> {

    /**
     * The variant argument is ignored. This matches the no-arg constructor.
     */
    constructor(variant: Int) : this()

    override fun accept(params: TrueTimeParams): Boolean {
        // The host must be non-blank and the timeout present and positive. After the null check,
        // the "!!" operators cannot throw.
        return !params.host.isNullOrEmpty()
                && !params.host?.isBlank()!!
                && params.timeout != null
                && params.timeout!! > 0
    }
}
