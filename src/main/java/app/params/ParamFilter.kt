package app.params

/**
 * Checks a command's decoded parameters before the command runs; parameters that it refuses are
 * answered as malformed.
 */
fun interface ParamFilter<in T> {
    fun accept(params: T): Boolean
}
