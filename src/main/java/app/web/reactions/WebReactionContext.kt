package app.web.reactions

import android.app.Activity

/** A web page's reaction context as the login's reaction callbacks read it: the page's activity. */
interface WebReactionContext {
    val activity: Activity
}
