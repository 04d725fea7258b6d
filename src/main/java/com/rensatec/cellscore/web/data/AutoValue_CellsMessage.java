/*
 * Concrete, parcelable CellsMessage: writeToParcel writes operation, route, channel messages and
 * params in that order, and CREATOR reads them back in the same order into the four-argument
 * constructor.
 */
package com.rensatec.cellscore.web.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.rensatec.cellscore.web.data.component.ChannelMessage;

import java.util.ArrayList;

final class AutoValue_CellsMessage extends $AutoValue_CellsMessage {

	public AutoValue_CellsMessage(final String operation, final String route, final ArrayList<ChannelMessage> channelMessage, final Bundle params) {
		super(operation, route, channelMessage, params);
	}

	public AutoValue_CellsMessage() {
		super(null, null, null, null);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		out.writeString(this.operation);
		out.writeString(this.route);
		out.writeList(this.channelMessage);
		out.writeBundle(this.params);
	}

	public static final Parcelable.Creator<AutoValue_CellsMessage> CREATOR =
			new Parcelable.Creator<AutoValue_CellsMessage>() {
				@Override
				public final AutoValue_CellsMessage createFromParcel(final Parcel in) {
					// Java evaluates these arguments left to right, which keeps the reads in write
					// order; the list is read with ChannelMessage's class loader so its elements
					// can be rebuilt.
					return new AutoValue_CellsMessage(in.readString(), in.readString(), in.readArrayList(ChannelMessage.class.getClassLoader()), in.readBundle(Bundle.class.getClassLoader()));
				}

				@Override
				public final AutoValue_CellsMessage[] newArray(final int size) {
					return new AutoValue_CellsMessage[size];
				}
			};
}
