package app.strings

import android.content.Context
import android.content.res.Resources
import org.koin.core.context.GlobalContext

/** The app's string resources, from the context that Koin was started with. */
object GlomoStrings {
    fun provider(): Resources = GlobalContext.get().get<Context>().resources
}
