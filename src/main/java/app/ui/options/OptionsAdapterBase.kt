package app.ui.options

import androidx.recyclerview.widget.RecyclerView

abstract class OptionsAdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Subclasses forward the action and optional callback to whatever renders the rows.
     */
    abstract fun dispatch(doAfterAction: OptionAction, function: ((Nothing) -> Unit?)?)
}
