/*
 * Adds Parcel support to the channel message by writing the name and then the Bundle, and reading
 * them back in that order through CREATOR.
 */
package com.rensatec.cellscore.web.data.component;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelMessage extends $AutoValue_ChannelMessage {

    public AutoValue_ChannelMessage(
            String channelName,
            Bundle values) {
        super(channelName, values);
    }

    public static final Parcelable.Creator<AutoValue_ChannelMessage> CREATOR
            = new Parcelable.Creator<AutoValue_ChannelMessage>() {
        @Override
        public AutoValue_ChannelMessage createFromParcel(Parcel in) {
            // The rebuilt message holds a new Bundle, so by the identity-based equals it does not
            // equal the message that was written.
            return new AutoValue_ChannelMessage(
                    (String) in.readString(),
                    in.readBundle(Bundle.class.getClassLoader())
            );
        }
        @Override
        public AutoValue_ChannelMessage[] newArray(int size) {
            return new AutoValue_ChannelMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel.
        dest.writeString(channelName);
        dest.writeBundle(values);
    }

}
