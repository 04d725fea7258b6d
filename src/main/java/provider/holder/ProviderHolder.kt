/*
 * Wraps a GeocoderApi instance, exposing it only within the module.
 */
package provider.holder

import app.location.geocoding.GeocoderApi

public class ProviderHolder(internal val provider: GeocoderApi)
