/*
 * A ClickableSpan that ignores the clicked view and runs its LinkAction on each click.
 */
package text.style

import android.text.style.ClickableSpan
import android.view.View
import links.LinkAction

internal class ClickableLinkSpan(
    private val action: LinkAction
) : ClickableSpan() {

    override fun onClick(view: View) {
        action.perform()
    }
}
