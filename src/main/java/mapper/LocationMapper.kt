package mapper

import android.location.Address
import org.json.JSONObject

object LocationMapper {
    /** The coordinates of a geocoded address. */
    fun map(address: Address): JSONObject = JSONObject()
        .put("latitude", address.latitude)
        .put("longitude", address.longitude)
}
