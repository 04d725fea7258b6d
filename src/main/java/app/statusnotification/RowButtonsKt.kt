package app.statusnotification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.rensatec.ui.widget.RowButton

@Composable
fun RowButtons(
    buttons: List<RowButton>, maxPerRow: Int = 4)
{
    // chunked throws if maxPerRow is not positive; the last chunk may hold fewer buttons.
    val rowButtons = buttons.chunked(maxPerRow)
    Column(
        modifier = Modifier.fillMaxWidth(),
        content = {
            for (buttonsPerRow in rowButtons) {
                // Every row view receives maxPerRow as its maximum, including a shorter final row;
                // an empty button list makes no rows. The factory runs once a view, so the row's view
                // is made again whenever its buttons or the maximum change.
                key(maxPerRow, buttonsPerRow) {
                    AndroidView(
                        factory = RowButtonsFactory(maxPerRow, buttonsPerRow),
                        modifier =
                            Modifier.fillMaxWidth().padding(vertical = 8.dp))
                }
            }
        })
}
