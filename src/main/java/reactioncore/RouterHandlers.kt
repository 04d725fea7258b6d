package reactioncore

import app.callback.BaseReactivePage
import app.landing.viewmodel.Route
import app.landing.viewmodel.Router
import channel.ChannelReactions

/** The login page's step 3 on the router: the route that the view model asked for opens from the page's activity. */
class RouterHandlers(val page: BaseReactivePage, val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        val route = p as Route
        Router.navigate(page.activity!!, route.route, route.animation, parcel = route.parcel)
    }
}
