/*
 * Waits 300 ms, then posts the open flag under native_webview_opened.
 */
package ixlenia.presentation.viewmodel

import kotlinx.coroutines.delay

internal suspend fun IxleNiaGlobalViewModel.sendIsOpenedEvent(isOpened: Boolean) {
    delay(300L)
    webDispatcher.value.post(
        payload = isOpened,
        key = "native_webview_opened"
    )
}
