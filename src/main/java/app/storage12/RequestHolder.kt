/*
 * Pairs a network client and upload source with a retry counter.
 */
package app.storage12

import network2.NetworkClient
import devicemanager.request.DeviceUploadSource

class RequestHolder(
    val worker: NetworkClient,
    val uploadSource: DeviceUploadSource
) {
    var retryCount: Int = 0
}
