package verifier;

import java.util.Properties;

/**
 * Internal class to support int properties.
 * 
 */
@SuppressWarnings("serial")
public class IntProperties extends Properties {

    /**
     * Method to retrieve the integer property with the given name. <br>
     * In case of any parsing error, the defaultValue is returned.
     * 
     * @param name the name of the property after which the value will be retrieved.
     * @param defaultValue the integer returned in case of the property has no acceptable an integer value.
     * @return the value of the property.
     */
	public final int getIntProperty(String name, int defaultValue) {
        // Any exception from the lookup is swallowed as well, so a null name or a broken store
        // still yields the default rather than propagating.
        try {
        	String valueString = this.getProperty(name);
        	if (valueString != null) {
	        	try {
	        		defaultValue = (int) Integer.parseInt(valueString);
	        	} catch (NumberFormatException nfe) {
	        		// nothing to do
	        	}
        	}
        } catch (Exception e) {
        	// nothing to do
        }
    	// A missing property and a non-numeric value both fall through here; e.g. "12a" returns
    	// defaultValue unchanged.
    	return defaultValue;
    }
    
}
