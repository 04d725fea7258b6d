package app.cells.host

import app.callback.BaseReactivePage
import app.channel.PageAction
import app.web.WebBridge
import com.rensatec.cellscore.web.activity.WebViewActivity

/**
 * The app-wide reaction to the Cells web activity's actions (component-id-cells-web-activity),
 * which the activity sends rather than handling them itself: on resume the web view gets the
 * channels' values again, on back the activity closes.
 */
class WebActivityReaction : () -> BaseReactivePage {

    override fun invoke(): BaseReactivePage = Page()

    class Page : BaseReactivePage() {
        override fun initComponents() {
            createPrivateChannel(COMPONENT_ID).apply {
                addAction(PageAction(COMPONENT_ID, WebViewActivity.RESUME_KEY, channel))
                register(COMPONENT_ID, false, null) { _, _, _ ->
                    (CacheRegistry.find(WEB_CONTROLLER_ID) as WebBridge?)?.syncChannels()
                }
            }
            createPrivateChannel(COMPONENT_ID).apply {
                addAction(PageAction(COMPONENT_ID, WebViewActivity.BACK_KEY, channel))
                register(COMPONENT_ID, true, null) { activity, _, _ -> activity?.finish() }
            }
        }
    }

    companion object {
        const val COMPONENT_ID = "component-id-cells-web-activity"
        const val WEB_CONTROLLER_ID = "component-id-cells-web-controller"
    }
}
