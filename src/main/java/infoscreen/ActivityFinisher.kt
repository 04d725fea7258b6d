/*
 * Finishes the Activity given as context when this step runs; the param is ignored.
 */
package infoscreen

import android.app.Activity
import t9.ReactionStep

class ActivityFinisher<C, P> : ReactionStep.ContextAction<C, P> {
    override fun perform(context: C, param: P) {
        (context!! as Activity).finish()
    }
}
