/*
 * Applies one of eight blocks to a single untyped argument. The block is chosen by the kind given
 * at construction, and the target is cast to the type that kind expects. Kinds 0, 1 and 6 return
 * whatever their delegate returns; every other kind returns Unit once its side effect is done.
 * ViewGetter builds kind 4 itself to copy a toast DTO's content into a fresh InfoToast.
 */
package app.cells2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import app.plugin.LocationCallback
import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.component.ui.loader.LoaderView
import com.rensatec.dcaptureplugin.command.params.LaunchSydeVioParams
import com.rensatec.plugin.showinfo.data.ToastDTO
import com.rensatec.showinfo.velroto.activity.NativeListModalActivity
import com.rensatec.showinfo.velroto.modal.Item
import com.rensatec.ui.component.menu.SlideMenuView
import com.rensatec.videocapture.command.params.LaunchVideoCaptureParams
import app.message.info.InfoToast
import videocapture2.VideoCaptureCommand
import videocapture2.VideoCaptureModule
import app.bridge3.SydeVioLauncher
import app.bridge3.LaunchSydeVioCommand
import r10.LocationMapper
import app.navigation3.IconNavItem

/** Function that runs the block selected by [which] on its argument. */
class SwitchingFunction1(val target: Any?, val which: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (which) {
            0 -> CellsEditText.applyLeftActionVisibility(target as CellsEditText, value as Boolean)
            1 -> LoaderView.setMessage(target as LoaderView, value as String)
            2 -> {
                val command = target as LaunchSydeVioCommand
                val launcher = value as SydeVioLauncher
                // The launcher is handed the application context taken from the command, and both
                // LaunchSydeVioParams fields come from the same command.params cast.
                val applicationContext: Context = command.context.applicationContext
                launcher.launch(
                    command,
                    applicationContext,
                    (command.params as LaunchSydeVioParams).documents,
                    (command.params as LaunchSydeVioParams).configuration
                )
                Unit
            }
            3 -> {
                (target as LocationCallback).send(0, LocationMapper.map(value as Location))
                Unit
            }
            4 -> {
                val dto = target as ToastDTO
                val toast = value as InfoToast
                val content = dto.content
                // If content is null, the toast keeps the message it already had.
                if (content != null) {
                    toast.message = content
                }
                Unit
            }
            5 -> {
                val activity: Activity = target as NativeListModalActivity
                // A null item means nothing was selected: the activity still finishes, but without
                // setting any result.
                val item = value as Item?
                if (item != null) {
                    val intent = Intent()
                    intent.putExtra("native_modal_item_selected", item.tag)
                    // -1 is Activity.RESULT_OK; the item's tag is carried under the extra key
                    // native_modal_item_selected.
                    activity.setResult(-1, intent)
                }
                activity.finish()
                Unit
            }
            6 -> SlideMenuView.onNavItemSelected(target as SlideMenuView, value as IconNavItem)
            else -> {
                // Every kind not listed above lands here, so an unexpected kind fails with
                // ClassCastException unless its target happens to be a VideoCaptureCommand.
                val command = target as VideoCaptureCommand
                val module = value as VideoCaptureModule
                val applicationContext: Context = command.context.applicationContext
                module.launch(command, applicationContext, command.params as LaunchVideoCaptureParams)
                Unit
            }
        }
    }
}
