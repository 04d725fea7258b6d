package feedback

import app.review2.InAppReviewCommand
import command.Action2
import plugin.Plugin

/**
 * The rate-the-app plugin that AppBootstrap's coreConfig registers as "RateApp" (through
 * app.di5.FeedbackFactory): its one command asks Google Play for the in-app review on the current
 * activity, built as the command factories build it (AnalyticsCommandFactory's InAppReviewCommand).
 */
class FeedbackService : Plugin() {
    override fun getName() = "RateApp"

    override fun createCommands() = Action2().apply {
        register("requestreview") { InAppReviewCommand() }
    }
}
