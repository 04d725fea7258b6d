/*
 * Holds one constant-false state, so callers share a single instance.
 */
package text.style

internal object FalseStateHolder {
    val FALSE_STATE = ConstantState(false)
}
