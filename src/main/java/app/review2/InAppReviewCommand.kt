/*
 * Web-bridge command that runs the Play in-app review flow on the current activity and reports the
 * outcome. dispatch takes the activity from the bridge and wraps a ReviewManager in a
 * ReviewRequester. It then launches requestReview in its own main scope. Success calls
 * callback.success, and failure sends a result with code 1. A missing activity, or anything thrown
 * during setup, reports ErrorDefault.
 */
package app.review2

import android.app.Activity
import errors.ErrorCode2
import app.plugin.ResultSender
import app.result4.Result2
import app.review.ReviewRequester
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import response.CommandParamsMapper
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

class InAppReviewCommand : BaseWebHandler<Void>(Void::class.java, 0), CoroutineScope {
    /**
     * MainScope runs on the main dispatcher, so the launched review and its callbacks run on the
     * main thread.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(data: Void?, callback: ResultSender) {
        try {
            // A null provider throws here, and the catch below turns that into ErrorDefault.
            bridge.activityProvider!!.let {
                if (it.isPresent()) {
                    val activity: Activity = it.get()
                    val context = mApplication.applicationContext
                    // Fall back to the given context when it has no application context
                    val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
                    val reviewRequester = ReviewRequester(reviewManager)
                    launch {
                        requestReview(reviewRequester, activity, callback)
                    }
                } else {
                    Runnable {
                        callback.error(ErrorCode2.ErrorDefault)
                    }.run()
                }
            }
        } catch (cause: Throwable) {
            callback.error(ErrorCode2.ErrorDefault)
        }
    }

    private suspend fun requestReview(reviewRequester: ReviewRequester, activity: Activity, callback: ResultSender) {
        when (val result = reviewRequester.requestReview(activity)) {
            is Result2.Success -> {
                callback.success()
            }
            is Result2.Error -> {
                val exception = result.exception
                // The mapped params carry -1 and the exception message, or fixed text when the
                // message is null.
                callback.sendResult(1,
                    CommandParamsMapper.map(-1, exception.message ?: "In-App Review cannot be shown")
                )
            }
        }
    }
}
