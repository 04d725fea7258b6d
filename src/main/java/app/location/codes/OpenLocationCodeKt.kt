/*
 * Thin wrappers over the Open Location Code library that encode coordinates into plus codes and
 * decode codes back into their area.
 */
package app.location.codes

import com.google.openlocationcode.OpenLocationCode

@Throws(IllegalArgumentException::class)
fun fromLatLng(latitude: Double, longitude: Double, codeLength: Int): OpenLocationCode =
    OpenLocationCode(latitude, longitude, codeLength)

/**
 * Fixes the code length at 12 digits.
 */
@Throws(IllegalArgumentException::class)
fun fromLatLngDefault(
    latitude: Double,
    longitude: Double,
): OpenLocationCode = fromLatLng(latitude, longitude, 12)

/**
 * The constructor rejects malformed codes, and decode throws for short codes that lack a full
 * position.
 */
@Throws(IllegalStateException::class, IllegalArgumentException::class)
fun decode(openLocationCode: String): OpenLocationCode.CodeArea = OpenLocationCode(openLocationCode).decode()
