/*
 * Accepts a parameter set only when it does not report itself malformed.
 */
package validation2

import app.params.ParamFilter
import verification.Malformable

internal class MalformedParamsFilter<T: Malformable> : ParamFilter<T> {
    override fun accept(params: T): Boolean {
        return !(params as T).isMalformed()
    }
}
