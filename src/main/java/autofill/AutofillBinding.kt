/*
 * Binds a view to an autofill session. It fetches the system AutofillManager at construction and
 * throws when none is available, and only then passes the view to b_2.j.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager
import androidx.camera.camera2.internal.compat.b_2

class AutofillBinding(val view: View, val state: AutofillSession) : AutofillTarget {

    val autofillManager = (view.context.getSystemService(AutofillManager::class.java)
        ?: error("Autofill service could not be located."))

    init {
        b_2.j(view)
    }
}
