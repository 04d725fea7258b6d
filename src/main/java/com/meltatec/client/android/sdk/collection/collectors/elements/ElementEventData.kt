/*
 * Carries one element event's message type, hash, length and value.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements

import app.message.json.MessageType

class ElementEventData(val type: MessageType, val hash: Int, val length: Int, val elementValue: String)
