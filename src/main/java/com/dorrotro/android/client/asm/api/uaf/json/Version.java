/*
 * UAF protocol version as a major.minor pair of boxed shorts that Gson fills in. Equality, hashing
 * and ordering all derive from those two numbers.
 */
package com.dorrotro.android.client.asm.api.uaf.json;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.Logger;

public class Version implements Comparable<Version> {
    @Expose public final Short major;
    @Expose public final Short minor;

    public Version() {
        major = null;
        minor = null;
    }

    public Version(short major, short minor) {
        this.major = major;
        this.minor = minor;
    }

    /**
     * equals and hashCode agree: equal versions print the same "major.minor" string, so they hash
     * the same.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Version && compareTo((Version)o) == 0;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public boolean isValid() {
        if (major == null || minor == null) {
            Logger.e("Version", "Major or minor version is incorrect.");
            return false;
        }
        return true;
    }

    @Override
    @NonNull
    public String toString() {
        return major + "." + minor;
    }

    /**
     * Both versions need non-null fields, which isValid confirms. Short values unbox to int, so
     * subtraction cannot overflow: 1.0 against 1.2 gives 0 - 2 = -2.
     */
    @Override
    public int compareTo(@NonNull Version o) {
        return (major.equals(o.major)) ? (minor - o.minor) : (major - o.major);
    }
}
