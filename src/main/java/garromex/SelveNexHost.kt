/*
 * Contract for a modal shown from an activity that exposes its view model.
 */
package garromex

import androidx.fragment.app.FragmentActivity
import selvenex.SelveNexViewModel

interface SelveNexHost {
    fun show(activity: FragmentActivity)

    val stateHolder: SelveNexViewModel
}
