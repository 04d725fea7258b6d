/*
 * Tells the web layer that native app settings are ready by posting true on the native app
 * settings channel. This happens only for an indexed result whose index is 200.
 */
package settings

import app.channels.NativeAppSettingsChannels
import app.config2.ValueResult
import app.webchannel.WebChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import settings.fetch.SettingsObserver

class WebAppSettingsObserver(val webDispatcher: WebChannel): SettingsObserver, CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onSettingsFetched(appSettingsResult: ValueResult) {
        if (appSettingsResult is ValueResult.IndexedResult && appSettingsResult.index == 200) {
            // Posting runs in a coroutine on the main scope, so onSettingsFetched returns before
            // the message is sent.
            launch {
                val key = NativeAppSettingsChannels.nativeAppSettingsChannel.value.name
                webDispatcher.post(true, key = key)
            }
        }
    }
}
