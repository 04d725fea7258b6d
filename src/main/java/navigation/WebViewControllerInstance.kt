package navigation

import android.app.Activity
import app.web.WebBridge

/** The web controller of the Cells host together with the screen that shows its web view. */
class WebViewControllerInstance(val activity: Activity, val controller: WebBridge)
