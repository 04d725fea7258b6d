/*
 * Holds the authenticator list that Gson deserializes from an "availableAuthenticators" JSON field
 * and answers queries on it by AAID. contains maps a BiometricCapability to one of two fixed AAID
 * sets and reports whether any listed authenticator's AAID is in that set, while getAaids and
 * isEmpty summarise the list. The @Keep annotations stop shrinking from removing or renaming these
 * classes and fields, which the reflective Gson mapping relies on.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import androidx.annotation.Keep;

import com.rensatec.sl.ar.android.secsdk.fido.BiometricCapability;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class DiscoverData {
    /**
     * Together with the set below, this holds the same fifteen entries as biometricsAndroid in
     * FidoAuthenticatorTypeValue, weak ones here and strong ones there. They are separate copies,
     * so editing one list does not change the other.
     */
    private final static HashSet<String> WEAK_AUTHENTICATOR_AAIDS = new HashSet<>(Arrays.asList(
            "4e4e#40aa",
            "4e4e#40ab",
            "4e4e#40ac",
            "4e4e#40ad",
            "4e4e#40ae",
            "4e4e#40af"
    ));

    private final static HashSet<String> STRONG_AUTHENTICATOR_AAIDS = new HashSet<>(Arrays.asList(
            "4e4e#4010",
            "4e4e#4011",
            "4e4e#4012",
            "4e4e#4013",
            "4e4e#4018",
            "4e4e#4038",
            "4e4e#4039",
            "4e4e#403a",
            "4e4e#40a1"
    ));

    private static final String AVAILABLE_AUTHENTICATORS_TAG = "availableAuthenticators";

    @SerializedName(AVAILABLE_AUTHENTICATORS_TAG)
    public List<DiscoverAuthenticator> availableAuthenticators;

    public boolean contains(BiometricCapability capability) {
        if (availableAuthenticators != null) {
            Set<String> aaidSet;
            switch (capability) {
                case BIOMETRIC_STRONG:
                    aaidSet = STRONG_AUTHENTICATOR_AAIDS;
                    break;
                case BIOMETRIC_WEAK:
                    aaidSet = WEAK_AUTHENTICATOR_AAIDS;
                    break;
                // Any capability other than the two above gets an empty set, so the method returns
                // false for it.
                default:
                    aaidSet = new HashSet<>();
            }
            for (DiscoverAuthenticator discoverAuthenticator : availableAuthenticators) {
                if (aaidSet.contains(DiscoverAuthenticator.extractAaid(discoverAuthenticator))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Authenticators with a null AAID are skipped and duplicates are kept, so entries with AAIDs
     * "4e4e#4010", null and "4e4e#4010" give a two-element result. A null list gives an empty
     * result.
     */
    public List<String> getAaids() {
        List<String> aaids = new ArrayList<>();
        if (availableAuthenticators != null) {
            for (DiscoverAuthenticator discoverAuthenticator : availableAuthenticators) {
                if (DiscoverAuthenticator.extractAaid(discoverAuthenticator) != null) {
                    aaids.add(DiscoverAuthenticator.extractAaid(discoverAuthenticator));
                }
            }
        }
        return aaids;
    }

    public boolean isEmpty() {
        return availableAuthenticators == null || availableAuthenticators.isEmpty();
    }

    @Keep
    public static class DiscoverAuthenticator {
        @SerializedName("keyProtection")
        private int keyProtection;

        @SerializedName("description")
        private String description;

        public static String extractAaid(DiscoverAuthenticator discoverAuthenticator) {
            return discoverAuthenticator.aaid;
        }

        public String getAaid() {
            return aaid;
        }

        public String getDescription() {
            return description;
        }

        public int getKeyProtection() {
            return keyProtection;
        }

        public int getName() {
            return name;
        }

        public int getUserVerification() {
            return userVerification;
        }

        @SerializedName("aaid")
        private String aaid;

        @SerializedName("userVerification")
        private int userVerification;

        @SerializedName("name")
        private int name;
    }

}
