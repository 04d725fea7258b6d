/*
 * An abstraction over a provider of sensor data as one string.
 */
package akamai

public interface SensorDataSource {
    public fun getData(): String
}
