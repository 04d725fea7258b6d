package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.rensatec.component.ui.login.R
import login.model.DocumentItem

class PickerDialogState(context: Context) {
    val builder = AlertDialog.Builder(context, R.style.LoginStyle_AlertDialog)
    var selectedIndex: Int = 0
    var items: List<DocumentItem> = emptyList()
    /**
     * Must be assigned before a click reaches ClickDispatcher type 0, or the access throws.
     */
    lateinit var onItemSelected: (DocumentItem) -> Unit

    /** The picker while it is shown (the login screen dismisses it when the page closes the session). */
    var dialog: AlertDialog? = null
}
