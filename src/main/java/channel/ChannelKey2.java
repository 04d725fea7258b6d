/*
 * Pairs a channel with an action spec and precomputes a lookup key by joining the channel name
 * with the spec's label; spec must be non-null at construction, and ChannelComponent compares
 * components by this key.
 */
package channel;

import app.util.StringBuilderUtils;

import tag.ActionKey;

public final class ChannelKey2<T> {
    public final String channelName;
    public final ActionKey<T> spec;
    public String tag;
    public final String key;

    public final ChannelKey<T> channel;
    public ChannelKey2( String channelName, ActionKey<T> spec, ChannelKey<T> channel) {
        this.channelName = channelName;
        this.spec = spec;
        this.channel = channel;
        String key = StringBuilderUtils.concat(channelName, spec.label);
        this.key = key;
    }

    public ChannelKey2() {
        throw null;
    }
}
