/*
 * Declares the display operations for snack bars, toasts, dialogs, notifications and hiding. Snack
 * bars and hiding need an Activity; the rest take the Application.
 */
package app.notify2

import android.app.Activity
import android.app.Application
import app.legacy.Constants
import app.showinfo.ShowCallback
import com.rensatec.plugin.showinfo.data.HideDTO
import com.rensatec.plugin.showinfo.data.NotificationDTO
import com.rensatec.plugin.showinfo.data.SnackBarDTO
import com.rensatec.plugin.showinfo.data.ToastDTO

interface ShowInfoPlatform {
    /**
     * In ShowInfoPresenter the callback runs when the snack bar action is tapped.
     */
    fun showSnackBar(activity: Activity, info: SnackBarDTO, snackBarImages: Map<*, *>, callback: ShowCallback?)
    fun showToast(context: Application, info: ToastDTO)
    fun showDialog(context: Application, info: Constants)
    fun hide(activity: Activity, info: HideDTO)
    fun showNotification(context: Application, info: NotificationDTO)
}
