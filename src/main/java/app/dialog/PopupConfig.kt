/*
 * Carries optional popup settings as nullable mutable properties, with null marking a value left
 * unset.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PopupConfig {
    var context: Context? = null
    var layoutInflater: LayoutInflater? = null
    var width: Int? = null
    var height: Int? = null
    var focusable: Boolean? = null
    var outsideTouchable: Boolean? = null
    var clippingEnabled: Boolean? = null
    var background: Drawable? = null
    /**
     * DismissTouchListener calls this after dismissing the popup, passing the same view and event;
     * a null value skips forwarding.
     */
    var touchListener: View.OnTouchListener? = null
    var xOffset: Int? = null
    var yOffset: Int? = null
    var transitionName: String? = null
    var contentDescription: String? = null
    var gravity: Int? = null
    var dismissOnTouchOutside: Boolean? = null
    var container: ViewGroup? = null
}
