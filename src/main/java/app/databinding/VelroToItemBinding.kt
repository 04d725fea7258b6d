package app.databinding

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensatec.showinfo.R

/**
 * The views of a native list modal row (native_list_modal_item).
 */
class VelroToItemBinding private constructor(
    val root: ConstraintLayout,
    val nativeContainerModalItem: ConstraintLayout,
    val nativeListModalItemText: TextView,
    val nativeListModalItemRadioButton: RadioButton,
) {
    companion object {
        fun bind(view: View): VelroToItemBinding {
            val root = view as ConstraintLayout
            return VelroToItemBinding(
                root,
                root.findViewById(R.id.native_container_modal_item)!!,
                root.findViewById(R.id.native_list_modal_item_text)!!,
                root.findViewById(R.id.native_list_modal_item_radio_button)!!,
            )
        }
    }
}
