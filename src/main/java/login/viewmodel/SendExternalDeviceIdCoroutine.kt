/*
 * Reads the device id on the IO dispatcher, queues it to the web channel under the
 * external-device-id channel name, then logs the send.
 */
package login.viewmodel

import app.channels.DeviceAccessChannels
import logging.Logger2
import app.webchannel.WebMessage
import kotlinx.coroutines.withContext

internal class SendExternalDeviceIdCoroutine(
    private val viewModel: LoginGlobalViewModel,
) {
    suspend fun run() {
        val deviceIdentifier =
            withContext(viewModel.dispatchers.value.ioDispatcher()) {
                // A missing id is sent as an empty string rather than skipped.
                viewModel.deviceIdStore.value.getDeviceId() ?: ""
            }
        viewModel.webChannel.enqueue(
            WebMessage(DeviceAccessChannels.EXTERNAL_DEVICE_ID.name, deviceIdentifier),
        )
        Logger2.d("$LOG_PREFIX sendExternalDeviceIdToWeb")
    }

    private companion object {
        private const val LOG_PREFIX = "TAG[LoginGlobalViewModel]"
    }
}
