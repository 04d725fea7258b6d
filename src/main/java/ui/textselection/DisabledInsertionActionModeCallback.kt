/*
 * Returning false from onCreateActionMode stops the insertion (paste) action mode from starting,
 * so its menu never appears; the other callbacks do nothing.
 */
package ui.textselection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class DisabledInsertionActionModeCallback : ActionMode.Callback{
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}

}
