package nativemodalbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensatec.showinfo.R

/**
 * The views of the native list modal's layout (native_list_modal), merged into its parent.
 */
class NativeListModalBinding private constructor(
    val root: ViewGroup,
    val nativeListModalList: RecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NativeListModalBinding {
            inflater.inflate(R.layout.native_list_modal, parent, true)
            return NativeListModalBinding(parent, parent.findViewById(R.id.native_list_modal_list)!!)
        }
    }
}
