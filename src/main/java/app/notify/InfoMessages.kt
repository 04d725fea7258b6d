package app.notify

import app.legacy.Constants
import app.message.info.InfoMessage
import app.message.info.InfoToast
import app.message.info.VelroToElement
import com.rensatec.plugin.showinfo.data.ToastDTO

/** The toast of the page's request: its content, when given, is the message. */
fun ToastDTO.createToast(): InfoToast = InfoToast().also { toast -> content?.let { toast.message = it } }

/**
 * The modal of the page's dialog request. Constants carries no fields, so the modal (the native
 * list modal) has no configuration, and show refuses it.
 */
fun Constants.createModal(): InfoMessage = VelroToElement()
