/*
 * Adds Parcel support to the channel value: writeToParcel flattens the five values into strings,
 * and CREATOR reads them back in the same order to rebuild an equal channel.
 */
package com.rensatec.cellscore.web.data.component;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Channel extends $AutoValue_Channel {

    public AutoValue_Channel(
            String name,
            ChannelType type,
            String bind,
            String nativeLink,
            String webLink) {
        super(name, type, bind, nativeLink, webLink);
    }

    public static final Parcelable.Creator<AutoValue_Channel> CREATOR
            = new Parcelable.Creator<AutoValue_Channel>() {
        @Override
        public AutoValue_Channel createFromParcel(Parcel in) {
            // Reads must follow the write order exactly. The type comes back through valueOf,
            // which throws IllegalArgumentException for a name with no matching constant, and a
            // null string fails the constructor's null check.
            return new AutoValue_Channel(
                    (String) in.readString(),
                    Channel.ChannelType.valueOf((String) in.readString()),
                    (String) in.readString(),
                    (String) in.readString(),
                    (String) in.readString()
            );
        }
        @Override
        public AutoValue_Channel[] newArray(int size) {
            return new AutoValue_Channel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The enum travels by constant name, so renaming a constant breaks reading of parcels
        // written before the rename.
        dest.writeString(type.name());
        dest.writeString(bind);
        dest.writeString(nativeLink);
        dest.writeString(webLink);
    }

}
