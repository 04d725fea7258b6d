package channel.reaction

import channel.ChannelReactions

/** A page reaction on any component and payload, as the page builder's reactions take them. */
typealias ReactionHandler = ChannelReactions.Handler<Any?, Any?>
