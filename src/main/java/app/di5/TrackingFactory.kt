/*
 * Zero-argument factory returning a new SocialSharingPlugin each time it is invoked through
 * INSTANCE.
 */
package app.di5

import app.socialsharing.SocialSharingPlugin

class TrackingFactory private constructor() : () -> SocialSharingPlugin {

    companion object {
        val INSTANCE = TrackingFactory()
    }

    override fun invoke(): SocialSharingPlugin = SocialSharingPlugin()
}
