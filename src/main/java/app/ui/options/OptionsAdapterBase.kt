/*
 * Base RecyclerView adapter that also requires subclasses to accept a destroy action and an
 * optional user-click action.
 */
package app.ui.options

import androidx.recyclerview.widget.RecyclerView
import userselection.ProfileSelectedItem

abstract class OptionsAdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun dispatch(onDestroyAction: () -> Unit, onUserClickAction: ((ProfileSelectedItem) -> Unit)?)
}
