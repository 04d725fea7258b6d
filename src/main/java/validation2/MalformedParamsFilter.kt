package validation2

import filtering.ParamFilter
import verification.Malformable

class MalformedParamsFilter<T: Malformable> : ParamFilter {
    override fun isValid(params: Any): Boolean {
        // The cast to T is unchecked at runtime, so a params object that is not Malformable fails
        // inside isMalformed rather than here.
        return !(params as T).isMalformed()
    }
}
