/*
 * Turns radio checks in the gender view into events. The female and male IDs each fire
 * RadioButtonTapped with the matching type, then set the state to Visible.
 */
package garromex

import android.widget.RadioGroup
import com.rensatec.component.ui.modal.R
import selvenex.GenderRadioButtonType
import selvenex.SelveNexEvent
import selvenex.SelveNexViewModel
import selvenex.SelveNexState

class GenderRadioChangeListener(val view: GenderSelveNexView) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        // Any other checkedId, including -1 when the group is cleared, fires nothing and leaves
        // the state unchanged.
        if (checkedId == R.id.radioFemale) {
            view.stateHolder.fire(SelveNexViewModel.SelveNexEventKey, SelveNexEvent.RadioButtonTapped(GenderRadioButtonType.FEMALE))
            view.stateHolder.mutableState.value = SelveNexState.Visible
        }

        if (checkedId == R.id.radioMale) {
            view.stateHolder.fire(SelveNexViewModel.SelveNexEventKey, SelveNexEvent.RadioButtonTapped(GenderRadioButtonType.MALE))
            view.stateHolder.mutableState.value = SelveNexState.Visible
        }

    }

}
