package reaction

import app.subscription.SubscriptionBuilder

/** The page builder's reactions to one channel, under the name the slide menu's registrar uses. */
typealias ReactionBuilder = SubscriptionBuilder<*>
