package app.security.interceptor

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.forminput.SpinnerInputView
import com.rensatec.cellswidgets.CellsImageView
import com.rensatec.component.ui.login.R
import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView
import com.rensatec.ui.widget.BbvaTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import deviceinfo.DeviceInfoRepositoryImpl
import menuitem.ViewSlideMenuItemBinding
import spinner.ViewSpinnerBinding
import ve0.s_2
import com.rensatec.ui.component.menu.R as MenuR

// The rest of the merged ViewFactory: kind 1 (the spinner's binding, spinner.ViewSpinnerBinding) and
// the kinds above 2 (the slide menu item's binding, menuitem.ViewSlideMenuItemBinding), which no file
// holds, on the obfuscated view-binding helper ve0.s_2.
internal fun viewFactoryRest(backupReportHeader: Int, simpleScheduleCellHeader: Any?, simpleScheduleCellBody: Any?): Any? {
    when (backupReportHeader) {
            1 -> {
                // Inflated without attaching, so the spinner view stays the owner and the caller
                // adds the root itself.
                val root = LayoutInflater.from(simpleScheduleCellHeader as Context).inflate(R.layout.view_spinner, simpleScheduleCellBody as SpinnerInputView, false)
                // The id of the view being looked up is reported if it is missing
                var missingId = R.id.edit_tex_layout_spinner
                val editText: TextInputEditText? = s_2.y(root, missingId)
                // Views are checked in order, and missingId always holds the first one not found,
                // so the error names that id.
                if (editText != null) {
                    missingId = R.id.text_input_layout_spinner
                    val inputLayout: TextInputLayout? = s_2.y(root, missingId)
                    if (inputLayout != null) {
                        return ViewSpinnerBinding(root as FrameLayout, editText, inputLayout)
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Here the layout is inflated straight into the menu item view, so lookups run on
                // that view, not on a separate root.
                val context = simpleScheduleCellHeader as Context
                val view = simpleScheduleCellBody as MenuItemView
                LayoutInflater.from(context).inflate(MenuR.layout.view_slide_menu_item, view)
                // The id of the view being looked up is reported if it is missing
                var missingId = MenuR.id.iconFeaturedView
                val iconFeatured: CellsImageView? = s_2.y(view, missingId)
                if (iconFeatured != null) {
                    missingId = MenuR.id.iconImageView
                    val icon: CellsImageView? = s_2.y(view, missingId)
                    if (icon != null) {
                        missingId = MenuR.id.textLabel
                        val label: BbvaTextView? = s_2.y(view, missingId)
                        if (label != null) {
                            return ViewSlideMenuItemBinding(iconFeatured, icon, label)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }
}
