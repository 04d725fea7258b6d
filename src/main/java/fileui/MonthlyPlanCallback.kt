/*
 * Turns a monthly file URL into a Monthly FileRequest and sends it to the fetcher.
 */
package fileui

import app.filefetcher.FileFetcherComponent
import app.fileactions.FileActions

/** Asks the file fetcher for the monthly file of the received period. */
class MonthlyPlanCallback<C : Any, P : Any>(val feature: FileFeature) : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        // The value must be the URL string, and the request label comes from the feature's label
        // provider.
        val url = value as String
        (reactionLauncher as FileFetcherComponent).fetchFile(
            FileActions.buildFileRequest(
                FileActions.Monthly,
                url,
                feature.labelProvider.value.label(FileActions.Monthly),
            ),
        )
    }
}
