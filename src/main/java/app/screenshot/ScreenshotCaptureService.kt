package app.screenshot

import activity.tracker.ActivityTracker2
import android.content.ActivityNotFoundException
import app.lazy.LazyValue
import app.plugin.ResultSender
import app.share.ShareUtil
import content.ShareItem
import errors.ErrorCode2
import resources.loader.NotAvailableRunnable
import web.handler.BaseWebHandler

/**
 * The Screenshot plugin's "capture" command: takes a picture of the screen that the activity on
 * top shows and opens the share sheet with it. It takes no parameters; with no activity on screen
 * it answers [ErrorCode2.ErrorNotAvailable].
 */
class ScreenshotCaptureService(
    private val captureProvider: LazyValue<ScreenshotCapture>,
    private val imageProvider: LazyValue<ShareUtil>
) : BaseWebHandler<Void>(Void::class.java) {

    override fun dispatch(param: Void?, user: ResultSender) {
        ActivityTracker2.getInstance().withActivity({ activity ->
            try {
                val image = captureProvider.getValue().capture(activity.window.decorView)
                imageProvider.getValue().share(activity, null, ShareItem.Raw(image, null))
                user.success()
            } catch (e: IllegalStateException) {
                user.error(ErrorCode2.ErrorNotAvailable)
            } catch (e: ActivityNotFoundException) {
                user.error(ErrorCode2.ErrorNotSupported)
            } catch (e: Exception) {
                user.error(ErrorCode2.ErrorDefault)
            }
        }, NotAvailableRunnable(user))
    }
}
