package app.channel.reaction

import app.infoscreen.viewmodel.ErrorScreenState

/**
 * Base class for activities launched with a data URI.
 *
 * The last path segment of the URI is taken as the component id passed to [addComponentById].
 */
open class UriChannelLauncher : ChannelLauncher() {
    fun launchFromUriPath(
        component: ErrorScreenState
    ) {
        activity!!.intent.data?.lastPathSegment?.run {
            addComponentById(
                component,
                this
            )
        } ?:
        // programming error, revisit your
        // intent filter
        throw Error(
            "Make sure the activity your are launching has an intent filter with valid path"
        )
    }
}
