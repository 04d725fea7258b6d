/*
 * Accepts params only when they are not malformed.
 */
package storage2

import app.params.ParamFilter
import validation.InboxParamsBase

class ValidParamsFilter<T : InboxParamsBase> : ParamFilter<T> {

    override fun accept(params: T): Boolean =
        !params.isMalformed()

}
