package com.salesforce.marketingcloud.sfmcsdk.modules

/** Stand-in for the Marketing Cloud SDK's module types (see SFMCSdk.kt). */
interface ModuleInterface

/** Takes a module once the SDK has it ready. */
interface ModuleReadyListener {
    fun ready(mi: ModuleInterface)
}
