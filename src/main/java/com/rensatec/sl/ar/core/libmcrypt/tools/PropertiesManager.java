/*
 * Contract for reading and writing string key/value settings, which can also be obtained as a
 * whole java.util.Properties object.
 */
package com.rensatec.sl.ar.core.libmcrypt.tools;

import java.util.Properties;

public interface PropertiesManager {

	public Properties getProperties();
	public String getProperty(String key);
	public void put(String key, String value);
}
