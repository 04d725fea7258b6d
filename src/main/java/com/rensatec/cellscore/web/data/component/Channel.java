package com.rensatec.cellscore.web.data.component;

import android.os.Parcelable;

/**
 * One channel of a component: its name, whether the component listens to it (IN) or emits on it
 * (OUT), the event it binds, and the native page or web path that an emitted event opens.
 */
public abstract class Channel implements Parcelable {

    public enum ChannelType { IN, OUT }

    public abstract String getName();

    public abstract ChannelType getType();

    public abstract String getBind();

    public abstract String getNativeLink();

    public abstract String getWebLink();

    /** Every argument must be non-null; an absent link is an empty string. */
    public static Channel create(String name, ChannelType type, String bind, String nativeLink, String webLink) {
        return new AutoValue_Channel(name, type, bind, nativeLink, webLink);
    }
}
