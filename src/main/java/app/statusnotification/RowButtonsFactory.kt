package app.statusnotification

import android.content.Context
import android.view.ViewGroup
import com.rensatec.ui.widget.RowButton
import com.rensatec.ui.widget.RowButtons

/**
 * Builds one RowButtons view from the given buttons; each invoke makes a new view and adds the
 * same RowButton instances, each taken from the row view that held it before.
 */
class RowButtonsFactory(private val maxButtons: Int, private val buttonsPerRow: List<RowButton>) : (Context) -> RowButtons {
    override fun invoke(context: Context): RowButtons {
        return RowButtons(context).apply {
            setMaxButtons(maxButtons)
            buttonsPerRow.forEach { button ->
                (button.parent as? ViewGroup)?.removeView(button)
                addView(button)
            }
        }
    }
}
