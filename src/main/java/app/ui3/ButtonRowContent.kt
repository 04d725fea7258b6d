/*
 * Lays button content out in a single Row, centred both horizontally and vertically, with a
 * minimum size and padding supplied by the caller.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.rensatec.ui.R

@Composable
fun ButtonRowContent(contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit) {
    // defaultMinSize comes before padding, so the 140 dp width and button_height minimums apply to
    // the outer box with the padding inside it; they only take effect where the parent leaves the
    // minimum open.
    val mergedModifier = Modifier
        .defaultMinSize(minWidth = 140.dp, minHeight = dimensionResource(id = R.dimen.button_height))
        .padding(contentPadding)

    Row(
        modifier = mergedModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
