package com.adobe.marketing.mobile

import java.util.UUID

/*
 * Stand-ins for the Adobe Mobile SDK's extensions (com.adobe.marketing.mobile, not served by the
 * registry) that the app registers with MobileCore. Identity makes the visitor's Experience Cloud
 * id on the device, once a process; Analytics has no tracking identifier of its own here (one
 * comes only from Adobe's servers), so it answers none.
 */

object Identity {
    internal const val NAME = "com.adobe.module.identity"
    private val experienceCloudId by lazy {
        UUID.randomUUID().let { "%019d%019d".format(it.mostSignificantBits ushr 1, it.leastSignificantBits ushr 1) }
    }

    @JvmStatic fun registerExtension() = MobileCore.register(NAME)

    @JvmStatic fun getExperienceCloudId(callback: AdobeCallback<String>) =
        MobileCore.answer(NAME, callback) { experienceCloudId }
}

object Analytics {
    internal const val NAME = "com.adobe.module.analytics"

    @JvmStatic fun registerExtension() = MobileCore.register(NAME)

    @JvmStatic fun getTrackingIdentifier(callback: AdobeCallback<String>) =
        MobileCore.answer(NAME, callback) { null }
}

object Lifecycle {
    internal const val NAME = "com.adobe.module.lifecycle"

    @JvmStatic fun registerExtension() = MobileCore.register(NAME)
}

object Signal {
    internal const val NAME = "com.adobe.module.signal"

    @JvmStatic fun registerExtension() = MobileCore.register(NAME)
}
