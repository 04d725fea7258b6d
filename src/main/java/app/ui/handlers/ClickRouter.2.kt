package app.ui.handlers

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope
import app.document.capture.CloseButtonController
import app.sydevio.ui.SydeVioFragment
import app.logging3.LogDispatcher
import app.logging3.LogTag
import app.cells.host.ModalRequests
import app.qr.gallery.GalleryIntent
import app.ui.bindings.SpinnerItemClickListener
import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import com.rensatec.glomohybrid.qrscanner.view.CustomQrNavigationView
import com.rensatec.showinfo.velroto.view.NativeListModalView
import com.rensatec.ui.R
import com.rensatec.ui.widget.BbvaSpinnerLayout
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import com.dorrotro.android.client.asm.authui.fps.FpAuthUiFragment
import quavino.FullScreenModalFragment
import garromex.DefaultSelveNexView
import kotlinx.coroutines.launch
import velroto.NativeListModalViewModel

// The rest of the merged click router ClickRouter (ClickRouter.kt holds the kinds that compile).
class ClickRouter(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as RememberedUserView).viewModel.onButtonClick(ExtensionStarter.BIOMETRIC)
            2 -> {
                val selveNex = owner as DefaultSelveNexView
                // onButtonClick suspends, so it runs in the modal's lifecycle scope and is
                // cancelled with it.
                selveNex.lifecycleScope.launch { selveNex.onButtonClick() }
            }
            5 -> (owner as CustomQrNavigationView).viewModel?.onIntent(GalleryIntent.OpenGallery)
            6 -> {
                val modal = owner as FullScreenModalFragment
                // The close callback runs before the close event is sent and before dismiss.
                modal.onClose?.invoke()
                val request = ModalRequests.forModal(modal.config.id).withEvent(FullScreenModalFragment.closeEvent)
                // The close event carries no payload.
                request.payload = null
                request.send()
                modal.dismiss()
            }
            8 -> (owner as NativeListModalView).viewModel.fire(NativeListModalViewModel.primaryButtonKey, null)
            9 -> {
                val spinner = owner as BbvaSpinnerLayout
                // A full-screen dialog is created on every click, and the close button dismisses
                // only that dialog.
                val dialog = Dialog(spinner.context, R.style.Theme_BBVA_Dialog_Spinner)
                dialog.setContentView(R.layout.ui_bbva_spinner_dialog_layout)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.findViewById<AppCompatImageButton>(R.id.closeSpinnerButton)
                    .setOnClickListener { dialog.dismiss() }
                val listView = dialog.findViewById<ListView>(R.id.listView)
                // The adapter is given the current selection so it can be shown in the list.
                listView.adapter = BbvaSpinnerLayout.ItemAdapter(spinner.selectedPosition, listView.context, spinner.items)
                listView.onItemClickListener = SpinnerItemClickListener(spinner, dialog)
                dialog.show()
            }
            10 -> {
                val capture = (owner as CloseButtonController).host as SydeVioFragment
                // Marked inactive before logging and closing, so work checking isActive stops
                // first.
                capture.isActive.set(false)
                LogDispatcher.log(LogTag.Category.CLOSE, "CLOSE_BUTTON with state: %s", capture.currentState().name)
                capture.close(false)
            }
            11 -> TokenDeregistrationFragment.onRemoveAllClicked(owner as TokenDeregistrationFragment, v)
            else -> FpAuthUiFragment.onFallbackButtonClick(owner as FpAuthUiFragment, v)
        }
    }
}
