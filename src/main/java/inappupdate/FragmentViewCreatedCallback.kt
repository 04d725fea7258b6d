/*
 * When a dialog fragment whose tag is in the owning service's list creates its view, this
 * lifecycle hook gives the view's positive button a debounced click handler. The handler dismisses
 * the dialog and then, in the owner's coroutine scope, sends Dismissed on the owner's channel.
 */
package inappupdate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import modal.ModalEvents
import co.com.bbva.mb.R
import com.rensatec.cellswidgets.CellsButton
import kotlinx.coroutines.launch

class FragmentViewCreatedCallback(
    private val owner: MapBackedService,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        // Fragments that are not dialogs are skipped, and a dialog with no tag never matches.
        val dialog = f as? DialogFragment ?: return
        val tag = dialog.tag
        // Si el fragmento es el modal de actualización
        if (tag != null && owner.fragmentTags.contains(tag)) {
            v.findViewById<CellsButton>(R.id.positiveButton)?.let {
                CellsButton.setDebouncedClickListener(it) {
                    // Cerramos el Modal
                    dialog.dismiss()
                    owner.launch {
                        // Emitimos un evento de que fue cerrado
                        owner.eventChannel.send(ModalEvents.Event.Dismissed)
                    }
                }
            }
        }
    }
}
