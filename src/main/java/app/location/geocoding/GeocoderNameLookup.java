/*
 * Asks the Geocoder for at most one match for a place name; the result arrives asynchronously
 * through the listener.
 */
package app.location.geocoding;

import android.location.Geocoder;
import android.location.Geocoder.GeocodeListener;

public final class GeocoderNameLookup {

    public static void lookupByName(Geocoder geocoder, String locationName, GeocodeListener listener) {
        geocoder.getFromLocationName(locationName, 1, listener);
    }
}
