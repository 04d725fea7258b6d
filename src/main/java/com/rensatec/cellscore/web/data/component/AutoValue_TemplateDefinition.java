/*
 * Adds Parcel support to the template definition: only the tag is written, and CREATOR reads it
 * back into a new, equal instance.
 */
package com.rensatec.cellscore.web.data.component;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TemplateDefinition extends $AutoValue_TemplateDefinition {

    public AutoValue_TemplateDefinition(
            String tag) {
        super(tag);
    }

    public static final Parcelable.Creator<AutoValue_TemplateDefinition> CREATOR
            = new Parcelable.Creator<AutoValue_TemplateDefinition>() {
        @Override
        public AutoValue_TemplateDefinition createFromParcel(Parcel in) {
            // A null string read from the parcel fails the non-null tag check with
            // NullPointerException.
            return new AutoValue_TemplateDefinition(
                    (String) in.readString()
            );
        }
        @Override
        public AutoValue_TemplateDefinition[] newArray(int size) {
            // Parcel calls this when reading arrays; every slot starts out null.
            return new AutoValue_TemplateDefinition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
    }

}
