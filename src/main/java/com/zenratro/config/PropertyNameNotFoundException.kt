package com.zenratro.config

/**
 * Exception class thrown when an invalid property name is found.
 *
 * @param propertyName the property name that caused the exception
 */
internal class PropertyNameNotFoundException(propertyName: String) : ConfigurationException("Property name $propertyName not found in configuration")
