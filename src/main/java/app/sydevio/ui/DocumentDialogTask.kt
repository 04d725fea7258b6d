/*
 * Runnable posted for the document capture fragment that does one of two things depending on
 * action.
 */
package app.sydevio.ui

import app.dialog.DialogBuilder2
import com.talbetro.vddocumentcapture.R

class DocumentDialogTask(
  private val fragment: SydeVioFragment,
  private val action: Int
) : Runnable {

  override fun run() {
    // 0 only marks the delay as elapsed; any other value shows the camera error alert.
    when (action) {
      0 -> fragment.delayElapsed.set(true)
      else -> permissionTask()
    }
  }

  private fun permissionTask() {
    SydeVioFragment.requiredPermissions
    // Clears dialogs already tracked, so the alert is the only one showing.
    fragment.tracker.dismissAll()
    val context = fragment.requireActivity()
      .also { it.resources.getColor(R.color.vd_document_dialog_button) }
    val dialog = DialogBuilder2(fragment.tracker).alert()
      .setContext(context)
      .setTheme(fragment.alertStyle)
      .setDefaultStyle(R.style.ZenratroDialog)
      .setTitle(fragment.cameraErrorAlertTitle)
      .setMessage(fragment.cameraErrorAlert)
      .setCancelable(false)
      .setPositiveListener(
        CameraFailureListener(fragment)
      )
      .setPositiveText(fragment.positiveButtonText)
      .build()
    // Centered layout params are applied together with the alert style and template rectangle to
    // place the dialog.
    fragment.createCenteredLayoutParams().let {
      fragment.positionDialog(
        it,
        dialog,
        fragment.alertStyle,
        fragment.templateRect
      )
    }
  }
}
