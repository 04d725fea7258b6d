package genericpush

import app.push.local.LocalPushProvider
import app.push.local.PushProvider
import com.rensatec.push.model.Push
import com.rensatec.push.model.ServiceResource

/**
 * A push provider of the pushes that no service's own provider takes, which AppBootstrap adds to the
 * push manager through its optional lookup, ahead of the local provider (di6 AppModule binds one).
 */
interface GenericPushProvider : PushProvider

/**
 * The plain Firebase pushes (those that no Marketing Cloud provider takes): each becomes a notification
 * as a local push does, from its title and text.
 */
class FirebaseGenericPushProvider(local: PushProvider = LocalPushProvider()) : GenericPushProvider, PushProvider by local {
    override val id: String
        get() = "firebase"

    override fun isLocalPush(push: Push): Boolean = push.notification.rawMessage?.service == ServiceResource.FIREBASE
}
