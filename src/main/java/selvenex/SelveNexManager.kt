/*
 * Builds a bottom-sheet modal for a display state and shows it on an activity. updateState must
 * run before bindActivity. Each call to updateState replaces the held sheet with a new view:
 * GENDER gets the gender view, while DEFAULT and IMAGE get the default one.
 */
package selvenex

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import selvenex.model.SelveNexState as SelveNexDisplayInfo
import selvenex.model.SelveNexType
import garromex.DefaultSelveNexView
import garromex.GenderSelveNexView
import garromex.SelveNexHost

class SelveNexManager {
	private var sheet: BottomSheetDialogFragment? = null

	fun updateState(state: SelveNexDisplayInfo) {
		val modal: SelveNexHost = when (state.type) {
			SelveNexType.GENDER -> GenderSelveNexView()
			SelveNexType.DEFAULT, SelveNexType.IMAGE -> DefaultSelveNexView()
		}
		sheet = modal as BottomSheetDialogFragment
		modal.stateHolder.updateModel(state)
	}

	fun bindActivity(activity: FragmentActivity): SelveNexHost? {
		sheet?.let { (it as SelveNexHost).show(activity) }
		// If updateState was never called, nothing is shown and null is returned.
		return sheet as SelveNexHost?
	}
}
