/*
 * Asks the Geocoder for at most one address near the coordinates; the result goes to the listener
 * asynchronously and nothing is returned.
 */
package app.location.geocoding;

import android.location.Geocoder;
import android.location.Geocoder.GeocodeListener;

public final class GeocoderLocationLookup {

    public static void lookupByCoordinates(Geocoder geocoder, double latitude, double longitude, GeocodeListener listener) {
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }
}
