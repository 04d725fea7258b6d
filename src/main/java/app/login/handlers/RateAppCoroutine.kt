/*
 * Hands the login activity to the review requester to request an app review.
 */
package app.login.handlers

import app.review.ReviewRequester
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

internal suspend fun rateApp(
    reviewRequester: ReviewRequester,
    activity: LoginActivity
) {
    reviewRequester.requestReview(activity)
}
