/*
 * Parcelable message that pairs a channel name with a Bundle of values.
 */
package com.rensatec.cellscore.web.data.component;

import android.os.Bundle;
import android.os.Parcelable;

public abstract class ChannelMessage implements Parcelable {
    public abstract String getChannelName();

    public abstract Bundle getValues();

    /**
     * Parameters arrive values-first but are forwarded name-first; a null for either throws
     * NullPointerException.
     */
    public static ChannelMessage create(final Bundle values, final String channelName) {
        return new AutoValue_ChannelMessage(channelName, values);
    }
}
