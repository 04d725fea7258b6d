/*
 * Zero-argument factory that returns a new FeedbackService each time it is invoked.
 */
package app.di5

import feedback.FeedbackService

class FeedbackFactory private constructor() : () -> FeedbackService {

    companion object {
        val INSTANCE = FeedbackFactory()
    }

    override fun invoke(): FeedbackService = FeedbackService()
}
