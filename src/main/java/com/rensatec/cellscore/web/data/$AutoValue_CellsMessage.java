/*
 * Immutable value base for CellsMessage that rejects null for each of its four fields and defines
 * equality, hashing and text over all of them. Equality accepts any CellsMessage and compares it
 * through its getters.
 */
package com.rensatec.cellscore.web.data;

import android.os.Bundle;

import com.rensatec.cellscore.web.data.component.ChannelMessage;

import java.util.ArrayList;

abstract class $AutoValue_CellsMessage extends CellsMessage {
	public final String operation;
	public final String route;
	public final ArrayList<ChannelMessage> channelMessage;
	public final Bundle params;

	public $AutoValue_CellsMessage(final String operation, final String route, final ArrayList<ChannelMessage> channelMessage, final Bundle params) {
		if (operation == null) {
			throw new NullPointerException("Null operation");
		}
		this.operation = operation;
		if (route == null) {
			throw new NullPointerException("Null route");
		}
		this.route = route;
		if (channelMessage == null) {
			throw new NullPointerException("Null channelMessage");
		}
		this.channelMessage = channelMessage;
		if (params == null) {
			throw new NullPointerException("Null params");
		}
		this.params = params;
	}

	@Override
	public final ArrayList<ChannelMessage> getChannelMessage() {
		return this.channelMessage;
	}

	@Override
	public final String getOperation() {
		return this.operation;
	}

	@Override
	public final boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof CellsMessage) {
			final CellsMessage that = (CellsMessage) o;
			final String thisOperation = this.operation;
			final String thatOperation = that.getOperation();
			// Bundle inherits Object.equals, so two messages are equal only when they share the
			// same params instance, even if the contents match.
			return ((thisOperation.equals(thatOperation)) && (this.route.equals(that.getRoute())) && (this.channelMessage.equals(that.getChannelMessage())) && (this.params.equals(that.getParams())));
		}
		return false;
	}

	@Override
	public final Bundle getParams() {
		return this.params;
	}

	@Override
	public final String getRoute() {
		return this.route;
	}

	@Override
	public final int hashCode() {
		// Each field is folded in as hash = hash * 1000003 ^ field.hashCode(), with int overflow
		// wrapping; with an empty operation the first step gives 1 * 1000003 ^ 0 = 1000003. It
		// covers the same four fields that equals compares, so equal messages hash alike.
		int hashCode = 1;
		hashCode *= 1000003;
		hashCode ^= this.operation.hashCode();
		hashCode *= 1000003;
		hashCode ^= this.route.hashCode();
		hashCode *= 1000003;
		hashCode ^= this.channelMessage.hashCode();
		hashCode *= 1000003;
		hashCode ^= this.params.hashCode();
		return hashCode;
	}

	@Override
	public final String toString() {
		return "CellsMessage{" + "operation=" + this.operation + ", " + "route=" + this.route + ", " + "channelMessage=" + this.channelMessage + ", " + "params=" + this.params + "}";
	}
}
