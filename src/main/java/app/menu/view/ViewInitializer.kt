/*
 * Lazily builds one of two results for a menu view, chosen by which constructor set mode. For a
 * header menu item, it inflates the header layout into that view and returns a HeaderViewHolder
 * over its five child views. For a placeholder, it returns a fill Paint in the placeholder's
 * resolved color. The object acts as a no-argument function returning Any, so the caller must cast
 * the result.
 */
package app.menu.view

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import menu.view.HeaderViewHolder
import com.rensatec.cellswidgets.CellsImageView
import com.rensatec.ui.component.menu.R
import com.rensatec.ui.component.menu.view.recycler.item.HeaderMenuItemView
import com.rensatec.ui.widget.BbvaTextView
import com.rensatec.ui.widget.skeleton.PlaceholderItem

/**
 * Lazy initializer that builds either a header menu item's views or a placeholder's fill paint.
 */
class ViewInitializer : () -> Any {
    /**
     * 0 selects the header branch and 1 the placeholder branch; invoke treats any value other than
     * 0 as the placeholder case.
     */
    val mode: Int
    val context: Context
    val view: View

    // Constructor for placeholder paint initialization
    constructor(view: PlaceholderItem, context: Context) {
        mode = 1
        this.view = view
        this.context = context
    }

    // Constructor for header initialization
    internal constructor(context: Context, view: HeaderMenuItemView) {
        mode = 0
        this.context = context
        this.view = view
    }

    override fun invoke(): Any = when (mode) {
        0 -> (view as HeaderMenuItemView).run {
            // Create the header layout
            val headerView = LayoutInflater.from(this@ViewInitializer.context)
                .inflate(R.layout.view_slide_menu_item_header, this, false)

            // Inflating with attachToRoot false lets this view supply layout params, and addView
            // then attaches the result; each invoke adds another header view.
            addView(headerView)

            // If any of the five ids is missing, this throws NullPointerException naming that id's
            // resource.
            HeaderViewHolder(
                headerView.findViewById<BbvaTextView>(R.id.headerSubtitleTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.headerSubtitleTextView)),
                headerView.findViewById<BbvaTextView>(R.id.headerThirdLine)
                    ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.headerThirdLine)),
                headerView.findViewById<CellsImageView>(R.id.headerThirdLineSelector)
                    ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.headerThirdLineSelector)),
                headerView.findViewById<BbvaTextView>(R.id.headerTitleTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.headerTitleTextView)),
                headerView.findViewById<BbvaTextView>(R.id.subHeaderTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.subHeaderTextView))
            )
        }

        else -> {
            // This cast holds because only the placeholder constructor sets mode to 1.
            val item = view as PlaceholderItem
            Paint().apply {
                style = Paint.Style.FILL
                // The color is resolved against the stored context each time invoke runs.
                color = item.colorStyle.resolveColor(this@ViewInitializer.context)
            }
        }
    }
}
