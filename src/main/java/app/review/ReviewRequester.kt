/*
 * Fetches in-app review info, then launches the review flow on the given activity, suspending
 * until that launch completes.
 */
package app.review

import android.app.Activity
import app.result4.Result2
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.suspendCoroutine

internal class ReviewRequester(
    private val reviewManager: ReviewManager
) : CoroutineScope by MainScope() {

    /**
     * The continuation is handed to ReviewCompletionListener, which resumes it when the launch
     * task finishes.
     */
    suspend fun requestReview(activity: Activity): Result2<Unit> =
        suspendCoroutine { continuation ->
            reviewManager
                .requestReviewFlow()
                .addOnSuccessListener { reviewInfo ->
                    reviewManager
                        .launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener(ReviewCompletionListener(continuation))
                }
        }

}
