package app.ui.carousel

import app.user.AppUtils

// The rest of the merged InitializerFunction: index 5 (AppUtils.policy, which no file holds).
internal fun initializerFunctionRest(index: Int): Any? {
    if (index == 5) return AppUtils.policy
    throw IllegalArgumentException("No index $index in this part of InitializerFunction")
}
