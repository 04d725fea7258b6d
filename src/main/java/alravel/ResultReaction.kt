package alravel

import channel.ChannelKey
import utils.Either

/** Encodes a file operation's result (an [Either]) for the page as [ResultMapper] maps it. */
class ResultReaction : ChannelKey.Transformer<Any?> {
    override fun transform(value: Any?): Any = ResultMapper.toMap(value as Either<Any, *>)
}
