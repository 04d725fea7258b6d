/*
 * Holds a channel name and a Bundle of values, rejecting null for either, and builds equality,
 * hash code and text form from that pair.
 */
package com.rensatec.cellscore.web.data.component;

import android.os.Bundle;

abstract class $AutoValue_ChannelMessage extends ChannelMessage {

    public final String channelName;
    public final Bundle values;

    public $AutoValue_ChannelMessage(
            String channelName,
            Bundle values) {
        if (channelName == null) {
            throw new NullPointerException("Null channelName");
        }
        this.channelName = channelName;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public final String getChannelName() {
        return channelName;
    }

    @Override
    public final Bundle getValues() {
        return values;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Bundle does not override equals, so two messages compare equal only when the names match
        // and both hold the very same Bundle instance; equal contents in separate Bundles compare
        // unequal.
        if (o instanceof ChannelMessage) {
            ChannelMessage that = (ChannelMessage) o;
            return (this.channelName.equals(that.getChannelName()))
                    && (this.values.equals(that.getValues()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= channelName.hashCode();
        h *= 1000003;
        // Bundle's hash is identity-based as well, which keeps hashCode consistent with equals.
        h ^= values.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "ChannelMessage{"
                + "channelName=" + channelName + ", "
                + "values=" + values
                + "}";
    }
}
