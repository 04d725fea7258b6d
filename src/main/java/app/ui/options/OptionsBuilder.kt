/*
 * Dialog fragment base whose builder-style methods ignore their argument and return the same
 * instance, leaving behaviour to subclasses.
 */
package app.ui.options

import androidx.fragment.app.DialogFragment
import userselection.ProfileSelectedItem
import usertype.OnClickHandler

open class OptionsBuilder : DialogFragment() {

    open fun withAction(action: OnClickHandler): OptionsBuilder {
        return this
    }

    open fun withStateListener(action: ((ProfileSelectedItem) -> Unit)): OptionsBuilder {
        return this
    }

}
