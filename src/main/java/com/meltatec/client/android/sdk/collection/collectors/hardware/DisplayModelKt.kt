/*
 * Lazily builds one shared display model with depth -1 and zero sizes and densities.
 */
@file:JvmName("DisplayModelKt")

package com.meltatec.client.android.sdk.collection.collectors.hardware

val noDisplayPlaceholderModel by lazy { DisplayModel(-1, 0, 0, 0f, 0f) }
