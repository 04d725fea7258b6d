/*
 * Resolves typed, string-valued properties into Android colors, strings and images, and carries
 * them between components as Parcelables. A "resource" type (and "htmlResource" for strings) names
 * a resource in the app's own package; any other type is used as a literal value.
 */
package com.rensatec.cells.component.kit.ui.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.util3.ResourceIds;

import java.util.Map;

public final class PropertiesHelper {

	public static class Property implements Parcelable {
		public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
			@Override
			public final Property createFromParcel(final Parcel in) {
				final Property p = new Property();
				p.type = in.readString();
				p.value = in.readString();
				p.unit = in.readString();
				// Fields are read in the exact order writeToParcel writes them, with enabled as
				// one byte where non-zero means true; changing only one side misaligns every later
				// field.
				p.enabled = in.readByte() != 0;
				return p;
			}

			@Override
			public final Property[] newArray(final int size) {
				return new Property[size];
			}
		};
		public String type;
		public String value;
		public String unit;
		public boolean enabled;

		public Property() {
			this.enabled = true;
		}

		// Creates a property without the default enabled flag.
		public Property(final int noDefaults) {
		}

		/**
		 * A null map gives a Property with enabled true, a non-null map one with enabled false;
		 * missing keys leave their field null.
		 */
		public static Property fromMap(final Map<String, String> map) {
			if (map == null) {
				return new Property();
			}
			final String value = map.get("value");
			final String type = map.get("type");
			final String unit = map.get("unit");
			final Property p = new Property(0);
			p.type = type;
			p.value = value;
			p.unit = unit;
			return p;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(final Parcel dest, final int flags) {
			dest.writeString(this.type);
			dest.writeString(this.value);
			dest.writeString(this.unit);
			dest.writeByte((byte) (this.enabled ? 1 : 0));
		}
	}

	public static int resolveColor(final Context context, final Property property) {
		final String value = property.value;
		// Switching on a String throws NullPointerException when type is null. Any other type goes
		// to Color.parseColor, so "#FF0000" gives opaque red, 0xFFFF0000.
		switch (property.type) {
			case "resource":
				return ContextCompat.getColor(context, context.getResources().getIdentifier(value, "color", context.getPackageName()));
			default:
				return Color.parseColor(value);
		}
	}

	public static void setImageProperty(final ImageView animableComponentView, final Property property) {
		final String value = property.value;
		switch (property.type) {
			case "resource":
				animableComponentView.setImageResource(ResourceIds.getDrawableId(animableComponentView.getContext(), value));
				break;
			default:
				break;
		}
	}

	public static String resolveString(final Context context, final Property property) {
		final String value = property.value;
		switch (property.type) {
			case "resource":
			// Both types look up the value as a string resource name; "htmlResource" returns the
			// raw text without HTML conversion.
			case "htmlResource":
				return context.getString(context.getResources().getIdentifier(value, "string", context.getPackageName()));
			default:
				return value;
		}
	}
}
