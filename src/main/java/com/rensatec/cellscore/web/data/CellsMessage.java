/*
 * Abstract message holding an operation, route, channel messages and params, with factories that
 * fill omitted parts with an empty string, an empty list or a new Bundle.
 */
package com.rensatec.cellscore.web.data;

import android.os.Bundle;
import android.os.Parcelable;

import com.rensatec.cellscore.web.data.component.ChannelMessage;

import java.util.ArrayList;

public abstract class CellsMessage implements Parcelable {

	public abstract ArrayList<ChannelMessage> getChannelMessage();

	public abstract String getOperation();

	public abstract Bundle getParams();

	public abstract String getRoute();

	/**
	 * A null argument to this or withMessages makes the constructor throw NullPointerException.
	 */
	public static CellsMessage of(final String operation, final String route, final Bundle params) {

		return new AutoValue_CellsMessage(operation, route, new ArrayList<>(), params);
	}

	public static CellsMessage withMessages(final String operation, final ArrayList<ChannelMessage> channelMessage) {

		return new AutoValue_CellsMessage(operation, "", channelMessage, new Bundle());
	}

	public static CellsMessage empty() {

		return new AutoValue_CellsMessage("", "", new ArrayList<>(), new Bundle());
	}

}
