/*
 * One click listener serves two roles, chosen by type. For 0 it checks a submenu item, dispatches
 * itemClickEvent through the menu's view model, and may close the menu. For any other type it
 * dismisses the fragment's registered popups and shows a new help popup. That path picks a message
 * from the fragment's flags, fills a PopupConfig, checks each required field, inflates the layout,
 * and loads the message into a WebView as HTML. It then registers the PopupWindow and centres it,
 * so the next click dismisses it first.
 */
package ui.menu

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.dialog.DismissTouchListener
import app.dialog.PopupConfig
import app.dialog.PopupRegistry
import app.sydevio.ui.SydeVioFragment
import app.navigation.SubmenuItem
import com.rensatec.ui.component.menu.SlideMenuView
import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView
import com.talbetro.vddocumentcapture.R

class MenuClickListener(
    val target: Any,
    val owner: Any,
    val payload: Any,
    val type: Int,
) : View.OnClickListener {

    /**
     * type 0 expects (MenuItemView, SlideMenuView, SubmenuItem); any other type expects
     * (SydeVioFragment, LayoutInflater, ViewGroup), and a wrong pairing throws
     * ClassCastException.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val menuItemView = target as MenuItemView
                val menu = owner as SlideMenuView
                val submenuItem = payload as SubmenuItem
                menuItemView.setChecked(true)
                // This path dispatches through menu.viewModel, while the header handler fires on
                // menuContainer.
                menu.viewModel.dispatch<SubmenuItem>(SlideMenuViewModel.itemClickEvent, submenuItem)
                if (menuItemView.closesMenuOnClick) {
                    menu.closeMenu()
                }
            }

            else -> {
                val fragment = this.target as SydeVioFragment
                val inflater = this.owner as LayoutInflater
                val container = this.payload as ViewGroup
                val popupRegistry: PopupRegistry = fragment.popupRegistry
                val listOfPopupWindows: List<PopupWindow> = popupRegistry.popups
                // Dismisses every popup registered so far, so repeated clicks leave only the
                // newest help popup showing.
                for (popup in listOfPopupWindows) {
                    popup.dismiss()
                }

                var helpMessage: String
                val activity = fragment.requireActivity()
                val textColor = fragment.helpTextColor
                // The first flag wins: when both flags are true, firstHelpMessage is shown, and
                // defaultHelpMessage is used only when both are false.
                if (fragment.useFirstHelpMessage) {
                    helpMessage = fragment.firstHelpMessage
                } else {
                    if (fragment.useSecondHelpMessage) {
                        helpMessage = fragment.secondHelpMessage
                    } else {
                        helpMessage = fragment.defaultHelpMessage
                    }
                }
                // Two thirds of the display width, rounded: a 1080-pixel display gives
                // Math.round(720.036) = 720.
                val popupWidth = Math.round(fragment.displaySize.x * 0.6667f)
                val focusable = true
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup height follows its
                // content.
                val popupHeight = -2
                val color = fragment.popupBackgroundColor
                val scrollBarEnabled = false
                // One flag sets both touchable and outsideTouchable.
                val touchEnabled = true


                val config = PopupConfig()
                config.context = activity
                config.layoutInflater = inflater
                config.container = container
                config.popupViewId = R.layout.popup_window
                config.popupTextViewId = R.id.vd_document_popup_id
                config.textColor = textColor
                config.message = helpMessage
                config.focusable = focusable
                config.verticalScrollBarEnabled = scrollBarEnabled
                // The WebView gets a transparent resource colour, while the window itself uses
                // popupBackgroundColor through the ColorDrawable set below.
                config.backgroundColor = ContextCompat.getColor(activity, R.color.vd_document_transparent)
                config.width = popupWidth
                config.height = popupHeight
                config.touchable = touchEnabled
                config.outsideTouchable = touchEnabled
                config.background = ColorDrawable(color)

                // Validate the config and build the help popup with its HTML content
                requireNotNull(config.context) { "A required parameter is missing: context" }
                // A null field throws IllegalArgumentException that names it, before any view is
                // inflated.
                val popupInflater = requireNotNull(config.layoutInflater) { "A required parameter is missing: layoutInflater" }
                val popupContainer = requireNotNull(config.container) { "A required parameter is missing: container" }
                val popupTextColor = requireNotNull(config.textColor) { "A required parameter is missing: textColor" }
                val popupMessage = requireNotNull(config.message) { "A required parameter is missing: message" }
                // The colour and the message are spliced into a fixed template of justified 20px
                // text.
                val html = "\n<string name=\"vd_document_help\";>\n    <html>\n        <head></head>\n        <body style=\"text-align:justify;color:$popupTextColor;font-size:20px;background-color:none;margin-left:50;margin-right:50;margin-top:20;margin-bottom:20;\">\n        $popupMessage\n        </body>\n    </html>\n</string>"
                val popupViewId = requireNotNull(config.popupViewId) { "A required parameter is missing: popupViewId" }
                // The container supplies layout params, but attachToRoot is false, so the view is
                // shown only through the PopupWindow.
                val popupView = popupInflater.inflate(popupViewId, popupContainer, false)
                val popupTextViewId = requireNotNull(config.popupTextViewId) { "A required parameter is missing: popupTextViewId" }
                val webView = popupView.findViewById<WebView>(popupTextViewId)
                webView.isVerticalScrollBarEnabled = requireNotNull(config.verticalScrollBarEnabled) { "A required parameter is missing: requireNotNull" }
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                webView.setBackgroundColor(requireNotNull(config.backgroundColor) { "A required parameter is missing: backgroundColor" })
                val width = requireNotNull(config.width) { "A required parameter is missing: width" }
                val height = requireNotNull(config.height) { "A required parameter is missing: height" }
                val popupFocusable = requireNotNull(config.focusable) { "A required parameter is missing: focusable" }
                val touchable = requireNotNull(config.touchable) { "A required parameter is missing: touchable" }
                val outsideTouchable = requireNotNull(config.outsideTouchable) { "A required parameter is missing: outsideTouchable" }
                val popupWindow = PopupWindow(popupView, width, height, popupFocusable)
                popupWindow.isTouchable = touchable
                popupWindow.isOutsideTouchable = outsideTouchable
                val background = config.background
                // background is the only optional field and is not checked with requireNotNull.
                if (background != null) {
                    popupWindow.setBackgroundDrawable(background)
                }
                // Every touch on the window goes first to DismissTouchListener, which is given the
                // window and the config.
                popupWindow.setTouchInterceptor(DismissTouchListener(popupWindow, config))
                popupView.setOnTouchListener(null)
                webView.setOnTouchListener(null)
                // Registering the window lets the loop above dismiss it on the next click.
                popupRegistry.add(popupWindow)

                // A newly created window is not showing, so this branch runs. Gravity.CENTER with
                // zero offsets centres it, and the anchor view supplies the window token.
                if (!popupWindow.isShowing) {
                    popupWindow.showAtLocation(fragment.popupAnchorView, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

}
