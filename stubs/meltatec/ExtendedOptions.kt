package com.meltatec.client.android.sdk.contract

/**
 * Stand-in for the MeltaTec SDK's start options (see MeltaTecClient): the one the app sets,
 * whether the web content's hybrid collection is on.
 */
class ExtendedOptions {
    var enableHybridSolution: Boolean = false
}
