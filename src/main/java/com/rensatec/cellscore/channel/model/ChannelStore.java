/*
 * Parcelable holder for a channel name and an extras Bundle, written to and read from a Parcel in
 * that order.
 */
package com.rensatec.cellscore.channel.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ChannelStore implements Parcelable {
	public String name;
	public Bundle extras;

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final String toString() {
		return "ChannelStore{" + "name='" + this.name + '\'' + '}';
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.name);
		dest.writeBundle(this.extras);
	}

	public static final Parcelable.Creator<ChannelStore> CREATOR = new Parcelable.Creator<ChannelStore>() {
		@Override
		public final ChannelStore createFromParcel(final Parcel source) {
			final ChannelStore object = new ChannelStore();
			object.name = source.readString();
			// Extras are read with this class's class loader so Parcelable values inside the
			// bundle can be rebuilt; the read order must match writeToParcel.
			object.extras = source.readBundle(ChannelStore.class.getClassLoader());
			return object;
		}

		@Override
		public final ChannelStore[] newArray(final int size) {
			return new ChannelStore[size];
		}
	};
}
