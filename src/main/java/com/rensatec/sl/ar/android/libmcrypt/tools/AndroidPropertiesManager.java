/*
 * Loads settings once, at construction, from the app's bundled "Configuration.properties" asset
 * and serves them through PropertiesManager; getProperty and put share one in-memory Properties
 * object, so values added later are seen by later lookups.
 */
package com.rensatec.sl.ar.android.libmcrypt.tools;

import android.content.Context;

import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException;
import com.rensatec.sl.ar.core.libmcrypt.tools.PropertiesManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AndroidPropertiesManager implements PropertiesManager {

    private Properties properties = new Properties();

    public AndroidPropertiesManager(Context context) throws LibMCryptException {

        try (InputStream in = context.getAssets().open("Configuration.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset becomes error code 210, so construction fails instead
            // of leaving empty settings.
            throw new LibMCryptException(210, "Error with IO properties file");
        }

    }

    @Override
    public Properties getProperties() {
        // Returns the live object, so caller changes affect later lookups.
        return properties;
    }

    @Override
    public String getProperty(String property) {
        // Null when the key is absent.
        return properties.getProperty(property);
    }

    @Override
    public void put(String property, String value) {
        properties.put(property, value);
    }
}
