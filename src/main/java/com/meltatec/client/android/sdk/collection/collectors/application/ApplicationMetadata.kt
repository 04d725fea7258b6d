package com.meltatec.client.android.sdk.collection.collectors.application

/**
 * A class to hold information about an app installed on the device.
 */
@Suppress("unused")
class ApplicationMetadata(val name: String, val packageName: String, val permissions: List<String>, val firstInstallTime: Long)
