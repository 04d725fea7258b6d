/*
 * Holds a fixed, ordered list of five group id strings in elementsGroupIds.
 */
package com.meltatec.client.android.sdk.core

object GroupCollectors {
    val elementsGroupIds = listOf(
        "elements",
        "element_events",
        "touch_events",
        "key_events",
        "clipboard_events"
    )


}
