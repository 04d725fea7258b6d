package errors

/**
 * The errors of the page's location commands: geocoding an address or a position, and reading or
 * writing an open location code. The codes follow the storage errors' range (100s) in the 200s.
 */
enum class LocationErrorCode(override val code: Int, override val message: String) : ErrorCode {
    ErrorGeocode(201, "Geocoder not available"),
    ErrorDirectLocation(202, "No location found for the address"),
    ErrorReverseLocation(203, "No address found for the location"),
    ErrorOpenLocationCodeIsNotValid(204, "Open location code is not valid"),
    ErrorOpenLocationCodeIsNotFull(205, "Open location code is not a full code"),
    ErrorOpenLocationCodeLengthNotValid(206, "Open location code length is not valid"),
}
